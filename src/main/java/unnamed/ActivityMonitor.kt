package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.garrilix.common.app.AppConstants

/** Keeps track of the page the user is on. */
object ActivityMonitor {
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

    /** A page registers itself as the one the user is on (markResumed). */
    fun register(activity: Activity?) {
        activity?.let { markResumed(it) }
    }

    /** Lets the page draw under a transparent status bar. */
    fun setTransparent(activity: Activity?) {
        val window = activity?.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** The status bar's height in pixels (0 without an activity). */
    fun getStatusBarHeight(activity: Activity?): Int {
        val resources = activity?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
