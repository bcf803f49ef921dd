package com.welmenia.media.utils

import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import java.util.Locale

object LanguageHelper {
    /** Applies the saved language, else Simplified Chinese, to the app's resources. */
    fun setDefaultLanguage() {
        val tag = MMKV.defaultMMKV().decodeString("app_language") ?: "zh-CN"
        Utils.getApp().resources.run {
            configuration.setLocale(Locale.forLanguageTag(tag))
            updateConfiguration(configuration, displayMetrics)
        }
    }
}
