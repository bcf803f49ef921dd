/*
 * Shared helpers for string resources, toasts, tagged error logs, lowercase MD5, Gson and taps
 * that ignore quick repeats.
 */
package com.welmenia.media.extensions

import android.os.SystemClock
import android.view.View
import com.blankj.utilcode.util.*
import com.google.gson.Gson
import com.hjq.toast.Toaster

fun Int.toText(): String = StringUtils.getString(this)

fun String.toast() = Toaster.show(this)

fun toast(text: CharSequence?) = Toaster.show(text)

fun error(message: Any?, tag: String) = LogUtils.eTag(tag, message)

fun String.md5(): String = EncryptUtils.encryptMD5ToString(this).lowercase()

/**
 * Every read builds a new Gson.
 */
val newGson: Gson get() = Gson()

fun View.throttleClick(interval: Long = 500, block: (View) -> Unit) {
    // Starting at minus the interval lets the first tap through: at time 100 with interval 500,
    // 100 + 500 = 600, which is at least 500.
    var last = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            block(it)
        }
    }
}
