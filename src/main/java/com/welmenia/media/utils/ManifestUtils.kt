/*
 * Reads string meta-data from the app's manifest; a missing bundle, a missing key or a non-string
 * value gives an empty string.
 */
package com.welmenia.media.utils

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

object ManifestUtils {
    val uniAppKey: String get() = metaData("UNIAPP_KEY")

    fun metaData(name: String): String = Utils.getApp().run {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.getString(name)
    }.orEmpty()
}
