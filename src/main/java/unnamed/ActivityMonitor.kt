package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.garrilix.common.app.AppConstants

/** Keeps track of the page the user is on. */
object ActivityMonitor {
    /** Lets the page draw under a transparent status bar. */
    fun setStatusBarTransparent(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** Dark status-bar icons, for a light page. */
    fun setStatusBarLightMode(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** The resumed page becomes AppConstants.pageName; the one before it lastPageName. */
    fun markResumed(activity: Activity) {
        val name = activity.javaClass.simpleName
        if (name != AppConstants.pageName) {
            AppConstants.lastPageName = AppConstants.pageName
            AppConstants.pageName = name
        }
    }
}
