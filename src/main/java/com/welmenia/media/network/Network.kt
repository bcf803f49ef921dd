package com.welmenia.media.network

import android.content.Context
import com.drake.net.NetConfig
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

object Spider {
    /** Sets up the one HTTP client that requests and downloads go through. */
    fun initNet(context: Context) {
        NetConfig.okHttpClient = OkHttpClient.Builder()
            .cache(Cache(File(context.cacheDir, "net"), 10L shl 20))
            .build()
    }
}

object SignHelper {
    /** name=value pairs sorted by name and joined by &. */
    fun handleUniAppParamToSign(params: Map<String, String>) =
        params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
}
