/*
 * Keeps the application context and app version code; init must run before context is read, as it
 * is lateinit.
 */
package com.welmenia.media.update

import android.content.Context
import com.blankj.utilcode.util.AppUtils

object UpdateManager {
    lateinit var context: Context
    var versionCode = 0

    fun init(context: Context) {
        this.context = context.applicationContext
        versionCode = AppUtils.getAppVersionCode()
    }
}
