/*
 * Makes the player folder under the app cache; setup must precede any read of cacheDir.
 */
package com.welmenia.media.utils

import com.blankj.utilcode.util.Utils
import java.io.File

object PlayerManager {
    lateinit var cacheDir: File

    fun setup() {
        cacheDir = File(Utils.getApp().cacheDir, "player").apply { mkdirs() }
    }
}
