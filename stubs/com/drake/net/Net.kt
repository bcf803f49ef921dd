// Stand-in for Net (com.drake.net), which no registry here serves: GET requests over OkHttp, answers parsed by Gson.
package com.drake.net

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.*
import okhttp3.*
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.IOException
import java.lang.reflect.Type

object NetConfig {
    lateinit var okHttpClient: OkHttpClient
}

class UrlRequest(url: String) {
    /**
     * Only absolute URLs work here, since toHttpUrl throws on others; Net also joins a relative
     * path to NetConfig.host.
     */
    private val url = url.toHttpUrl().newBuilder()
    private val headers = Headers.Builder()

    fun addHeader(name: String, value: String) {
        headers.add(name, value)
    }

    fun param(name: String, value: String?) {
        url.addQueryParameter(name, value)
    }

    fun <M> execute(type: Type): M {
        val request = Request.Builder().url(url.build()).headers(headers.build()).build()
        return NetConfig.okHttpClient.newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
            Gson().fromJson(it.body!!.charStream(), type)
        }
    }
}

inline fun <reified M> CoroutineScope.Get(path: String, noinline block: UrlRequest.() -> Unit = {}): Deferred<M> {
    val type = object : TypeToken<M>() {}.type
    return async(Dispatchers.IO) { UrlRequest(path).apply(block).execute(type) }
}
