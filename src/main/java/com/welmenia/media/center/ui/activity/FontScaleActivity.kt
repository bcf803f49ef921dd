/*
 * Adds one row per entry of FontScaleUtils.SCALES; tapping a row stores that scale and recreates
 * every activity, so BaseActivity.attachBaseContext applies it.
 */
package com.welmenia.media.center.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.welmenia.media.center.R
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.extensions.setBackgroundStatus
import com.welmenia.media.utils.*

class FontScaleActivity : BaseActivity(R.layout.center_font_scale_activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(findViewById(R.id.titleBar)!!)
        // Names are read by the index of SCALES, so the array needs at least three entries.
        val names = resources.getStringArray(R.array.center_font_scale_names)
        FontScaleUtils.SCALES.forEachIndexed { i, scale ->
            findViewById<ViewGroup>(R.id.llFontScale).addView(TextView(this).apply {
                text = names[i]
                setPadding(48, 36, 48, 36)
                // The row whose value equals the stored scale, 1f when none is stored, is shown as
                // in use and disabled.
                setBackgroundStatus(scale != FontScaleUtils.getFontScale())
                throttleClick {
                    FontScaleUtils.setFontScale(scale)
                    FontTypefaceUtils.recreate()
                }
            })
        }
    }
}
