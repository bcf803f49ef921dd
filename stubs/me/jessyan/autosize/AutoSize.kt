// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served here: scales each activity's density so that
// its screen is design_width_in_dp (manifest meta-data) wide.
package me.jessyan.autosize

import android.app.*
import android.content.Context
import com.blankj.utilcode.util.*

object AutoSize {
    private var started = false

    @JvmStatic
    fun initCompatMultiProcess(context: Context) = checkAndInit(context.applicationContext as Application)

    @JvmStatic
    fun checkAndInit(app: Application) {
        if (started) return
        started = true
        val width = app.packageManager.getApplicationInfo(app.packageName, 128).metaData.getInt("design_width_in_dp")
        ActivityUtils.addActivityLifecycleCallbacks(object : Utils.ActivityLifecycleCallbacks() {
            // Unlike AndroidAutoSize, which skips CancelAdapt activities and honours CustomAdapt,
            // this stub scales every created activity by width alone.
            override fun onActivityCreated(activity: Activity) = activity.resources.displayMetrics.run {
                density = widthPixels.toFloat() / width
                densityDpi = (density * 160).toInt()
                scaledDensity = density * activity.resources.configuration.fontScale
            }
        })
    }
}
