// Stand-in for the uni-MP runtime's (io.dcloud) answer to a mini program's event.
package io.dcloud.feature.unimp

fun interface DCUniMPJSCallback {
    fun invoke(data: Any?)
}
