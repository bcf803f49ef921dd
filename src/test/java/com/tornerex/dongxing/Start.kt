/*
 * Builds the font settings screen and prints the labels of its two font rows and whether the font
 * scale row is shown; it asserts nothing.
 */
package com.tornerex.dongxing

import android.view.View
import android.widget.TextView
import com.welmenia.media.center.ui.activity.FontActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() = Robolectric.buildActivity(FontActivity::class.java).setup().get().run {
        val fonts = listOf(R.id.fontSystemStatus, R.id.fontSerifStatus).map { findViewById<TextView>(it).text }
        println("系统字体, 衬线字体: $fonts; 字体大小 shown: ${findViewById<View>(R.id.clFontScale).isShown}")
    }
}
