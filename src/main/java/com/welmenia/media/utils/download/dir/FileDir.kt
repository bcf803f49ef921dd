package com.welmenia.media.utils.download.dir

import com.blankj.utilcode.util.Utils
import java.io.File

/** A folder in the app's private files. */
open class FileDir(private val name: String) {
    val dir: File get() = File(Utils.getApp().filesDir, name).apply { mkdirs() }
}

object PrivateUniAppFileDir : FileDir("uniapp")
