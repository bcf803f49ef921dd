// Stand-in for the uni-MP runtime's (io.dcloud) handle of an open mini program.
package io.dcloud.feature.sdk.Interface

interface IUniMP {
    val isRuning: Boolean
    fun closeUniMP(): Boolean
    fun sendUniMPEvent(event: String, data: Any?): Boolean
}
