// Stand-in for Net's (com.drake.net) scope: a coroutine on the main thread whose failure goes to catch.
package com.drake.net.utils

import kotlinx.coroutines.*
import kotlinx.coroutines.launch

class NetCoroutineScope : CoroutineScope {
    /**
     * Without catch failures vanish, unlike Net, which reports them.
     */
    private var onError: NetCoroutineScope.(Throwable) -> Unit = {}
    override val coroutineContext = Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, e -> onError(e) }

    fun catch(block: NetCoroutineScope.(Throwable) -> Unit) = apply { onError = block }
}

fun scopeNet(block: suspend CoroutineScope.() -> Unit) = NetCoroutineScope().apply { launch(block = block) }
