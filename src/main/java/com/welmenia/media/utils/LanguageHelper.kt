package com.welmenia.media.utils

import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import java.util.Locale

object LanguageHelper {
    private const val LANGUAGE = "app_language"

    /** Applies the saved language, or else Simplified Chinese, to the app's resources. */
    fun setDefaultLanguage() {
        val tag = MMKV.defaultMMKV().decodeString(LANGUAGE) ?: Locale.SIMPLIFIED_CHINESE.toLanguageTag()
        val resources = Utils.getApp().resources
        resources.configuration.setLocale(Locale.forLanguageTag(tag))
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
    }
}
