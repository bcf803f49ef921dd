/*
 * Base activity that applies the stored font scale to its resources and offers a transparent,
 * light status bar and posting to the main thread.
 */
package com.welmenia.media.style.base

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.*
import com.welmenia.media.utils.FontScaleUtils

abstract class BaseActivity(layoutId: Int) : FragmentActivity(layoutId) {

    /**
     * The scale is fixed when the context is attached, so a change needs recreate.
     */
    override fun attachBaseContext(newBase: Context) = super.attachBaseContext(FontScaleUtils.wrap(newBase))

    fun showTitleBarLightCompat(titleBar: View) {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.addMarginTopEqualStatusBarHeight(titleBar)
    }

    fun post(block: () -> Unit) = ThreadUtils.getMainHandler().post(block)
}
