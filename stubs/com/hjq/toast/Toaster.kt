// Stand-in for Toaster (com.hjq.toast), which no registry here serves: shows text as an Android Toast.
package com.hjq.toast

import android.app.Application
import android.widget.Toast
import com.blankj.utilcode.util.ThreadUtils

object Toaster {
    private lateinit var application: Application

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        if (!text.isNullOrEmpty()) ThreadUtils.runOnUiThread { Toast.makeText(application, text, Toast.LENGTH_SHORT).show() }
    }
}
