package util

import android.app.Activity
import android.content.pm.ActivityInfo

/** Screen settings shared by the end screens of a flow. */
object ActivityHelper {

    /** Phones show the screen in portrait; tablets turn freely. */
    @JvmStatic
    fun configure(activity: Activity) {
        if (!ActivityUtils.isTablet(activity)) activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
