package com.welmenia.media.style.base

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ThreadUtils
import com.welmenia.media.utils.FontScaleUtils

/** Sets layoutId as the content in onCreate, with the chosen font scale. */
abstract class BaseActivity(@LayoutRes layoutId: Int) : FragmentActivity(layoutId) {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(FontScaleUtils.wrap(newBase))
    }

    /** Light status bar with dark icons, titleBar placed below it. */
    fun showTitleBarLightCompat(titleBar: View) {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.addMarginTopEqualStatusBarHeight(titleBar)
    }

    /** Runs block on the main thread after the current work. */
    fun post(block: () -> Unit) {
        ThreadUtils.getMainHandler().post(block)
    }
}
