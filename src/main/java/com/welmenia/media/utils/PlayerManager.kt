package com.welmenia.media.utils

import com.blankj.utilcode.util.Utils
import java.io.File

object PlayerManager {
    /** Where the player keeps cached media. */
    lateinit var cacheDir: File
        private set

    fun setup() {
        cacheDir = File(Utils.getApp().cacheDir, "player").apply { mkdirs() }
    }
}
