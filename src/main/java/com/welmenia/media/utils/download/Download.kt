/*
 * Fetches a URL on the IO dispatcher inside the caller's scope and writes it to dir/fileName, then
 * passes the file or the failure to the callbacks that the listener block sets; unset callbacks do
 * nothing.
 */
package com.welmenia.media.utils.download

import com.drake.net.NetConfig
import kotlinx.coroutines.*
import okhttp3.Request
import java.io.File
import java.io.IOException

class DownloadListener {
    internal var complete: (File) -> Unit = {}
    internal var error: (Throwable) -> Unit = {}
    fun onComplete(block: (File) -> Unit) { complete = block }
    fun onError(block: (Throwable) -> Unit) { error = block }
}

fun download(scope: CoroutineScope, url: String, dir: File, fileName: String, listener: DownloadListener.() -> Unit) {
    val callbacks = DownloadListener().apply(listener)
    scope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                NetConfig.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use {
                    // A non-2xx answer becomes an IOException such as HTTP 404; the body is held
                    // fully in memory and overwrites any existing file.
                    if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                    File(dir.apply { mkdirs() }, fileName).apply { writeBytes(it.body!!.bytes()) }
                }
            }
        }.onSuccess(callbacks.complete).onFailure(callbacks.error)
    }
}
