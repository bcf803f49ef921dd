/*
 * A WebView subclass that adds nothing beyond its Context constructor.
 */
package com.welmenia.media.jsbridge.webkit

import android.content.Context
import android.webkit.WebView

class DWebView(context: Context) : WebView(context)
