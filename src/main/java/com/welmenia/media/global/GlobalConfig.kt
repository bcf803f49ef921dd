package com.welmenia.media.global

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.tornerex.dongxing.BuildConfig
import com.welmenia.media.utils.ManifestUtils

/** Implemented by the Application: builds the app's configuration. */
interface GlobalConfigFactory {
    fun newGlobalConfig(): GlobalConfigParams
}

class GlobalConfigParams(
    val tenant: String,
    val isAuthWeibo: Boolean,
    val isAuthQQ: Boolean,
    val isListenNewsEnable: Boolean,
    val sobeyTrackEnable: Boolean,
    val v3TrackEnable: Boolean,
    val licenseNumber: String,
    val isUseFontScale: Boolean = true,
) {
    class Builder {
        private var tenant = ""
        private var isAuthWeibo = true
        private var isAuthQQ = true
        private var isListenNewsEnable = false
        private var sobeyTrackEnable = false
        private var v3TrackEnable = false
        private var licenseNumber = ""

        fun tenant(value: String) = apply { tenant = value }
        fun isAuthWeibo(value: Boolean) = apply { isAuthWeibo = value }
        fun isAuthQQ(value: Boolean) = apply { isAuthQQ = value }
        fun isListenNewsEnable(value: Boolean) = apply { isListenNewsEnable = value }
        fun sobeyTrackEnable(value: Boolean) = apply { sobeyTrackEnable = value }
        fun v3TrackEnable(value: Boolean) = apply { v3TrackEnable = value }
        fun setLicenseNumber(value: String) = apply { licenseNumber = value }
        fun build() = GlobalConfigParams(
            tenant, isAuthWeibo, isAuthQQ, isListenNewsEnable, sobeyTrackEnable, v3TrackEnable, licenseNumber
        )
    }
}

object GlobalConfigCreater {
    fun globalConfig(context: Context): GlobalConfigParams =
        (context.applicationContext as GlobalConfigFactory).newGlobalConfig()
}

object GlobalConfig {
    /** The mini-program package server, from the manifest's meta-data. */
    var uniAppBaseUrl = ManifestUtils.metaData("UNIAPP_BASE_URL")

    /** The configured tenant is the one this build was made for; both stay encoded. */
    fun isOriginTenant() = GlobalConfigCreater.globalConfig(Utils.getApp()).tenant == BuildConfig.TENANT_ID
}
