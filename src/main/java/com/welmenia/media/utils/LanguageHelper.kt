/*
 * Applies the stored app language, or zh-CN when none is stored, to the application's resources by
 * changing their configuration in place.
 */
package com.welmenia.media.utils

import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import java.util.Locale

object LanguageHelper {
    fun setDefaultLanguage() {
        val tag = MMKV.defaultMMKV().decodeString("app_language") ?: "zh-CN"
        Utils.getApp().resources.run {
            configuration.setLocale(Locale.forLanguageTag(tag))
            updateConfiguration(configuration, displayMetrics)
        }
    }
}
