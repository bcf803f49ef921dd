/*
 * Screen where the user picks one of two typefaces and, when the global config allows it, opens
 * FontScaleActivity. FontTypefaceUtils.getCurFontType returns 1 or 2 here, and refreshUI uses that
 * value to mark the current choice. A click on the other option saves the choice, queues refreshUI
 * and calls recreate. A click on the option already in use does nothing.
 */
package com.welmenia.media.center.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.welmenia.media.center.R
import com.welmenia.media.center.databinding.CenterFontActivityBinding
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.global.GlobalConfigCreater
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.extensions.setBackgroundStatus
import com.welmenia.media.style.utils.sobey.annotations.PageTypeWhitelist
import com.welmenia.media.style.utils.tracker.annotations.PageWhitelist
import com.welmenia.media.utils.FontTypefaceUtils

@PageTypeWhitelist
@PageWhitelist
class FontActivity : BaseActivity(R.layout.center_font_activity) {

    // 绑定由构造函数中传入的布局
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // The first child of the content view is the layout passed to BaseActivity. The binding
        // must first be read after super.onCreate has set that layout. NONE skips locking because
        // only the main thread reads it.
        CenterFontActivityBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        refreshUI()
        binding.fontSystemStatus.throttleClick {
            // Returns early when type 1 is already active, so the font is not saved again and
            // recreate is not called.
            if (FontTypefaceUtils.getCurFontType() != 1) {
                FontTypefaceUtils.setUserSetFont(true)
                FontTypefaceUtils.setSystemDefaultFont()
                // refreshUI is posted before recreate is called, so the status update is queued on
                // this view first.
                post {
                    refreshUI()
                }
                FontTypefaceUtils.recreate()
            }
        }
        binding.fontSerifStatus.throttleClick {
            if (FontTypefaceUtils.getCurFontType() != 2) {
                FontTypefaceUtils.setUserSetFont(true)
                FontTypefaceUtils.setSerifFont()
                post {
                    refreshUI()
                }
                FontTypefaceUtils.recreate()
            }
        }
        binding.clFontScale.let {
            // The row and its divider read the same flag, so they are always shown or hidden
            // together.
            it.visibility = if (GlobalConfigCreater.globalConfig(this).isUseFontScale) View.VISIBLE else View.GONE
        }
        binding.dividerFontScale.let {
            it.visibility = if (GlobalConfigCreater.globalConfig(this).isUseFontScale) View.VISIBLE else View.GONE
        }
        binding.clFontScale.throttleClick {
            startActivity(Intent(this@FontActivity, FontScaleActivity::class.java))
        }
    }

    private fun refreshUI() {
        // Example: type 2 gives the serif button the "enabled" text with
        // setBackgroundStatus(false), and the system button "use" with true. Any value other than
        // 1 or 2 matches neither branch and leaves both buttons unchanged.
        when (FontTypefaceUtils.getCurFontType()) {
            1 -> {
                binding.fontSystemStatus.setBackgroundStatus(false)
                binding.fontSystemStatus.text =
                    R.string.center_font_status_enabled.toText()
                binding.fontSerifStatus.setBackgroundStatus(true)
                binding.fontSerifStatus.text =
                    R.string.center_font_status_use.toText()
            }

            2 -> {
                binding.fontSystemStatus.setBackgroundStatus(true)
                binding.fontSystemStatus.text =
                    R.string.center_font_status_use.toText()
                binding.fontSerifStatus.setBackgroundStatus(false)
                binding.fontSerifStatus.text =
                    R.string.center_font_status_enabled.toText()
            }
        }
    }


}
