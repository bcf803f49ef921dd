// Stand-in for the uni-MP runtime (io.dcloud), which no registry here serves: releasing unzips a .wgt into a run
// folder for its packageId, opening gives a running IUniMP for a released package, and the host's callbacks are
// kept so that the mini program's events (menu item, JS event, capsule close) can be fired.
package io.dcloud.feature.sdk

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ZipUtils
import io.dcloud.feature.sdk.Interface.IUniMP
import io.dcloud.feature.unimp.DCUniMPJSCallback
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration
import java.io.File

class DCUniMPSDK private constructor() {
    private lateinit var context: Context
    var menuButtonClickCallBack: ((String, String) -> Boolean)? = null
        private set
    var uniMPEventCallBack: ((String, String, Any?, DCUniMPJSCallback) -> Unit)? = null
        private set
    var capsuleCloseButtonClickCallBack: ((String) -> Unit)? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    private fun runDir(packageId: String) = File(context.filesDir, "unimp/$packageId")

    /** Answers 1 and the run folder once released, -1 and the reason when not. */
    fun releaseWgtToRunPath(packageId: String, configuration: UniMPReleaseConfiguration, callback: (Int, Any?) -> Unit) {
        val dir = runDir(packageId).apply { deleteRecursively() }
        runCatching { ZipUtils.unzipFile(File(configuration.wgtPath!!), dir) }
            .onSuccess { callback(1, dir.path) }
            .onFailure { callback(-1, it.message) }
    }

    fun openUniMP(context: Context, packageId: String, configuration: UniMPOpenConfiguration): IUniMP {
        check(runDir(packageId).isDirectory) { "$packageId is not released" }
        return UniMP(configuration.path)
    }

    fun setDefMenuButtonClickCallBack(callback: (String, String) -> Boolean) {
        menuButtonClickCallBack = callback
    }

    fun setOnUniMPEventCallBack(callback: (String, String, Any?, DCUniMPJSCallback) -> Unit) {
        uniMPEventCallBack = callback
    }

    fun setCapsuleCloseButtonClickCallBack(callback: (String) -> Unit) {
        capsuleCloseButtonClickCallBack = callback
    }

    fun startActivityForUniMPTask(packageId: String, intent: Intent) {
        context.startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        private val instance = DCUniMPSDK()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** A running mini program opened at path; it keeps the events sent to it. */
class UniMP(val path: String?) : IUniMP {
    override var isRuning = true
        private set
    val events = ArrayList<Pair<String, Any?>>()

    override fun sendUniMPEvent(event: String, data: Any?) = isRuning.also { if (it) events += event to data }

    override fun closeUniMP() = isRuning.also { isRuning = false }
}
