package com.welmenia.media.utils

import com.blankj.utilcode.util.Utils
import java.io.File

object PlayerManager {
    /** The player's media cache. */
    lateinit var cacheDir: File

    fun setup() {
        cacheDir = File(Utils.getApp().cacheDir, "player").apply { mkdirs() }
    }
}
