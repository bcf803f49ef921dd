package com.welmenia.media.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import com.blankj.utilcode.util.ActivityUtils
import com.tencent.mmkv.MMKV

object FontTypefaceUtils {
    private const val FONT_TYPE = "font_type"
    private const val USER_SET_FONT = "user_set_font"

    /** 1: the system font; 2: serif. */
    fun getCurFontType() = MMKV.defaultMMKV().decodeInt(FONT_TYPE, 1)

    fun setUserSetFont(userSet: Boolean) {
        MMKV.defaultMMKV().encode(USER_SET_FONT, userSet)
    }

    fun setSystemDefaultFont() {
        MMKV.defaultMMKV().encode(FONT_TYPE, 1)
    }

    fun setSerifFont() {
        MMKV.defaultMMKV().encode(FONT_TYPE, 2)
    }

    fun typeface(): Typeface = if (getCurFontType() == 2) Typeface.SERIF else Typeface.DEFAULT

    /** Recreates the open activities so that they take the current font. */
    fun recreate() {
        ActivityUtils.getActivityList().forEach { it.recreate() }
    }
}

object FontScaleUtils {
    private const val FONT_SCALE = "font_scale"

    /** The scales offered, standard first. */
    val SCALES = floatArrayOf(1f, 1.15f, 1.3f)

    private var followSystem = true

    fun setNotFollowSysFontScale() {
        followSystem = false
    }

    fun setDefaultFontScale() {
        if (MMKV.defaultMMKV().decodeFloat(FONT_SCALE, 0f) == 0f) setFontScale(SCALES[0])
    }

    fun getFontScale() = MMKV.defaultMMKV().decodeFloat(FONT_SCALE, SCALES[0])

    fun setFontScale(scale: Float) {
        MMKV.defaultMMKV().encode(FONT_SCALE, scale)
    }

    /** The context with the chosen font scale, times the system's while that is followed. */
    fun wrap(context: Context): Context {
        val config = Configuration(context.resources.configuration)
        config.fontScale = getFontScale() * if (followSystem) config.fontScale else 1f
        return context.createConfigurationContext(config)
    }
}
