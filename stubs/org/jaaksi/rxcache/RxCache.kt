// Stand-in for RxCache (org.jaaksi.rxcache), which no registry here serves: only sets up its cache folder.
package org.jaaksi.rxcache

import android.content.Context
import java.io.File

object RxCache {
    lateinit var cacheDir: File
        private set

    @JvmStatic
    fun initialize(context: Context) {
        cacheDir = File(context.cacheDir, "rxcache").apply { mkdirs() }
    }
}
