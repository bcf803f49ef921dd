/*
 * Gives the shared OkHttp client a 10 MiB disk cache and joins parameters for signing.
 */
package com.welmenia.media.network

import android.content.Context
import com.drake.net.NetConfig
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

object Spider {
    fun initNet(context: Context) {
        NetConfig.okHttpClient = OkHttpClient.Builder()
            .cache(Cache(File(context.cacheDir, "net"), 10L shl 20))
            .build()
    }
}

object SignHelper {
    /**
     * Sorted by key and not URL-encoded: {b=2, a=1} gives a=1&b=2.
     */
    fun handleUniAppParamToSign(params: Map<String, String>) =
        params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
}
