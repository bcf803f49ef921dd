/*
 * The Application must implement GlobalConfigFactory, and GlobalConfigCreater casts the app
 * context to it to get the GlobalConfigParams its Builder fills. GlobalConfig adds the
 * mini-program base URL from manifest meta-data and compares the configured tenant with the
 * build's.
 */
package com.welmenia.media.global

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.tornerex.dongxing.BuildConfig
import com.welmenia.media.utils.ManifestUtils

interface GlobalConfigFactory {
    fun newGlobalConfig(): GlobalConfigParams
}

/**
 * The private constructor leaves Builder as the only creator; build returns the one instance the
 * setters changed, so later setter calls still reach it.
 */
class GlobalConfigParams private constructor() {
    var tenant = ""
    var isAuthWeibo = true
    var isAuthQQ = true
    var isListenNewsEnable = false
    var sobeyTrackEnable = false
    var v3TrackEnable = false
    var licenseNumber = ""
    val isUseFontScale = true

    class Builder {
        private val params = GlobalConfigParams()
        fun tenant(value: String) = apply { params.tenant = value }
        fun isAuthWeibo(value: Boolean) = apply { params.isAuthWeibo = value }
        fun isAuthQQ(value: Boolean) = apply { params.isAuthQQ = value }
        fun isListenNewsEnable(value: Boolean) = apply { params.isListenNewsEnable = value }
        fun sobeyTrackEnable(value: Boolean) = apply { params.sobeyTrackEnable = value }
        fun v3TrackEnable(value: Boolean) = apply { params.v3TrackEnable = value }
        fun setLicenseNumber(value: String) = apply { params.licenseNumber = value }
        fun build() = params
    }
}

object GlobalConfigCreater {
    /**
     * Throws ClassCastException when the application does not implement GlobalConfigFactory.
     */
    fun globalConfig(context: Context) = (context.applicationContext as GlobalConfigFactory).newGlobalConfig()
}

object GlobalConfig {
    /**
     * Read once when GlobalConfig is first used and empty when the meta-data is missing; being a
     * var, it can be replaced, as AppTest does.
     */
    var uniAppBaseUrl = ManifestUtils.metaData("UNIAPP_BASE_URL")

    fun isOriginTenant() = GlobalConfigCreater.globalConfig(Utils.getApp()).tenant == BuildConfig.TENANT_ID
}
