// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: scales each activity's
// density so that its screen is design_width_in_dp (manifest meta-data) wide.
package me.jessyan.autosize

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

object AutoSize {
    private var started = false

    @JvmStatic
    fun initCompatMultiProcess(context: Context) = checkAndInit(context.applicationContext as Application)

    @JvmStatic
    fun checkAndInit(application: Application) {
        if (started) return
        started = true
        val designWidth = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData?.getInt("design_width_in_dp")?.takeIf { it > 0 } ?: return
        ActivityUtils.addActivityLifecycleCallbacks(object : Utils.ActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity) {
                activity.resources.displayMetrics.apply {
                    density = widthPixels.toFloat() / designWidth
                    densityDpi = (density * 160).toInt()
                    scaledDensity = density * activity.resources.configuration.fontScale
                }
            }
        })
    }
}
