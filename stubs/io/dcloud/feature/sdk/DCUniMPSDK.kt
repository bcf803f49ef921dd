// Stand-in for the uni-MP runtime (io.dcloud), not served here: releasing unzips a .wgt into a run folder for its
// packageId, opening gives a running mini program for a released package, and the host's callbacks are kept so
// that the mini program's events (menu item, JS event, capsule close) can be fired.
package io.dcloud.feature.sdk

import android.content.*
import com.blankj.utilcode.util.ZipUtils
import io.dcloud.feature.sdk.Interface.IUniMP
import io.dcloud.feature.unimp.DCUniMPJSCallback
import io.dcloud.feature.unimp.config.*
import java.io.File

class DCUniMPSDK private constructor() {
    private lateinit var context: Context
    val opened = HashMap<String, UniMP>()
    var onMenuButtonClick: ((String, String) -> Boolean)? = null
    var onUniMPEvent: ((String, String, Any?, DCUniMPJSCallback) -> Unit)? = null
    var onCapsuleClose: ((String) -> Unit)? = null

    fun initialize(context: Context) {
        this.context = context
    }

    private fun runDir(packageId: String) = File(context.filesDir, "unimp/$packageId")

    fun releaseWgtToRunPath(packageId: String, configuration: UniMPReleaseConfiguration, callback: (Int, Any?) -> Unit) {
        val dir = runDir(packageId).apply { deleteRecursively() }
        // The password is ignored here; the uni-MP SDK uses it to open an encrypted .wgt.
        runCatching { ZipUtils.unzipFile(File(configuration.wgtPath!!), dir) }
            .onSuccess { callback(1, dir.path) }.onFailure { callback(-1, it.message) }
    }

    fun openUniMP(context: Context, packageId: String, configuration: UniMPOpenConfiguration): IUniMP {
        check(runDir(packageId).isDirectory) { "$packageId is not released" }
        // Only records the mini program; the uni-MP SDK also starts its screen.
        return UniMP(configuration.path).also { opened[packageId] = it }
    }

    fun setDefMenuButtonClickCallBack(callback: (String, String) -> Boolean) { onMenuButtonClick = callback }
    fun setOnUniMPEventCallBack(callback: (String, String, Any?, DCUniMPJSCallback) -> Unit) { onUniMPEvent = callback }
    fun setCapsuleCloseButtonClickCallBack(callback: (String) -> Unit) { onCapsuleClose = callback }

    fun startActivityForUniMPTask(packageId: String, intent: Intent) =
        context.startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    companion object {
        private val instance = DCUniMPSDK()

        @JvmStatic
        fun getInstance() = instance
    }
}

class UniMP(val path: String?) : IUniMP {
    override var isRuning = true
    val events = ArrayList<Pair<String, Any?>>()
    override fun sendUniMPEvent(event: String, data: Any?) = isRuning.also { if (it) events += event to data }
    override fun closeUniMP() = isRuning.also { isRuning = false }
}
