/*
 * Shapes of the mini-program server's JSON answers and of a mini program with its last open time.
 */
package com.welmenia.media.style.uniapp.model

data class BaseUniAppModel<T>(val status: Int, val message: String?, val data: T?)

data class AppletModel(val packageId: String, val versionCode: Int, val url: String?)

data class UniApp(val appId: String, var lastOpenTime: Long, val packageId: String)
