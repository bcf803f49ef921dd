package com.welmenia.media.update

import android.content.Context
import com.blankj.utilcode.util.AppUtils

/** Holds what an update check needs. */
object UpdateManager {
    lateinit var context: Context
        private set
    var versionCode = 0
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
        versionCode = AppUtils.getAppVersionCode()
    }
}
