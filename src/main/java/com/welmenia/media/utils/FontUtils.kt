/*
 * Font settings are kept in MMKV: FontTypefaceUtils stores the family that
 * GlobalActivityLifecycleCallback applies, and FontScaleUtils stores a scale that BaseActivity
 * applies through wrap. Either change reaches a screen only when that screen is created again,
 * hence recreate.
 */
package com.welmenia.media.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import com.blankj.utilcode.util.ActivityUtils
import com.tencent.mmkv.MMKV

object FontTypefaceUtils {
    private val mmkv get() = MMKV.defaultMMKV()

    /** 1: the system font; 2: serif. */
    fun getCurFontType() = mmkv.decodeInt("font_type", 1)
    fun setUserSetFont(userSet: Boolean) = mmkv.encode("user_set_font", userSet)
    fun setSystemDefaultFont() = mmkv.encode("font_type", 1)
    fun setSerifFont() = mmkv.encode("font_type", 2)
    /**
     * Any stored value but 2 gives the default typeface.
     */
    fun typeface(): Typeface = if (getCurFontType() == 2) Typeface.SERIF else Typeface.DEFAULT
    fun recreate() = ActivityUtils.getActivityList().forEach { it.recreate() }
}

object FontScaleUtils {
    private val mmkv get() = MMKV.defaultMMKV()
    private var followSystem = true

    val SCALES = floatArrayOf(1f, 1.15f, 1.3f)

    fun setNotFollowSysFontScale() {
        followSystem = false
    }

    fun setDefaultFontScale() {
        // Writes only when nothing is stored, which reads as 0f; a stored 0f counts as nothing.
        if (mmkv.decodeFloat("font_scale", 0f) == 0f) setFontScale(SCALES[0])
    }

    fun getFontScale() = mmkv.decodeFloat("font_scale", SCALES[0])
    fun setFontScale(scale: Float) = mmkv.encode("font_scale", scale)

    fun wrap(context: Context): Context {
        val config = Configuration(context.resources.configuration)
        // A stored 1.15 with a system scale of 1.3 gives 1.495 while following the system, and
        // 1.15 after setNotFollowSysFontScale.
        config.fontScale = getFontScale() * if (followSystem) config.fontScale else 1f
        return context.createConfigurationContext(config)
    }
}
