/*
 * The uniapp folder in the app's files dir, fixed when first used.
 */
package com.welmenia.media.utils.download.dir

import com.blankj.utilcode.util.Utils
import java.io.File

object PrivateUniAppFileDir : File(Utils.getApp().filesDir, "uniapp")
