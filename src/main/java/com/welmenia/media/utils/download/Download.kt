package com.welmenia.media.utils.download

import com.drake.net.NetConfig
import com.welmenia.media.utils.download.dir.FileDir
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.io.IOException

class DownloadListener {
    internal var complete: (File) -> Unit = {}
    internal var error: (Throwable) -> Unit = {}

    fun onComplete(block: (File) -> Unit) { complete = block }

    fun onError(block: (Throwable) -> Unit) { error = block }
}

/** Downloads url into dir as fileName, then calls the listener in scope. */
fun download(scope: CoroutineScope, url: String, dir: FileDir, fileName: String, listener: DownloadListener.() -> Unit) {
    val callbacks = DownloadListener().apply(listener)
    scope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                NetConfig.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    File(dir.dir, fileName).apply { outputStream().use { response.body!!.byteStream().copyTo(it) } }
                }
            }
        }.onSuccess(callbacks.complete).onFailure(callbacks.error)
    }
}
