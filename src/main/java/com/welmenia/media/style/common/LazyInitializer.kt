/*
 * Initializes the uni-MP SDK with the application, then registers the mini program's capsule close
 * handling through UniAppUtils.
 */
package com.welmenia.media.style.common

import android.app.Application
import com.welmenia.media.style.uniapp.UniAppUtils
import io.dcloud.feature.sdk.DCUniMPSDK

object LazyInitializer {
    fun initComponent(app: Application) {
        DCUniMPSDK.getInstance().initialize(app)
        UniAppUtils.setCapsuleCloseButtonClickCallBack()
    }
}
