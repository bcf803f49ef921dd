/*
 * Gives every TextView of a started activity the typeface chosen in FontTypefaceUtils, walking the
 * decor view tree depth first; the other lifecycle callbacks do nothing.
 */
package com.welmenia.media.base

import android.app.*
import android.graphics.Typeface
import android.os.Bundle
import android.view.*
import android.widget.TextView
import com.welmenia.media.utils.FontTypefaceUtils

class GlobalActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {
    /**
     * Runs at every start, so screens rebuilt by FontTypefaceUtils.recreate pick up the new
     * family; views added later are not reached.
     */
    override fun onActivityStarted(activity: Activity) = apply(activity.window.decorView, FontTypefaceUtils.typeface())

    private fun apply(view: View, typeface: Typeface) {
        // Keeps the view's bold or italic style and swaps only the family; a view with no typeface
        // gets style 0, normal.
        if (view is TextView) view.setTypeface(typeface, view.typeface?.style ?: 0)
        if (view is ViewGroup) for (i in 0 until view.childCount) apply(view.getChildAt(i), typeface)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
