/*
 * Sets up the application process: MultiDex is installed on attach, components are initialized on
 * create, and a fixed global configuration is built on request.
 */
package com.tornerex.dongxing

import android.content.Context

import androidx.multidex.MultiDex

import com.welmenia.media.base.BaseApplication
import com.welmenia.media.global.GlobalConfigFactory
import com.welmenia.media.global.GlobalConfigParams
import com.welmenia.media.style.common.LazyInitializer

class App : BaseApplication(), GlobalConfigFactory {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Must run in attachBaseContext, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        LazyInitializer.initComponent(this)
    }

    override fun newGlobalConfig(): GlobalConfigParams {
        // Tenant comes from BuildConfig; two auth options are off and three feature flags are on.
        return GlobalConfigParams.Builder()
            .tenant(BuildConfig.TENANT_ID)
            .isAuthWeibo(false)
            .isAuthQQ(false)
            .isListenNewsEnable(true)
            .sobeyTrackEnable(true)
            .v3TrackEnable(true)
            .setLicenseNumber("51120200059")
            .build()
    }
}
