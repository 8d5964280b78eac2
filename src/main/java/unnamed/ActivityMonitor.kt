package unnamed

import android.app.Activity
import com.garrilix.common.app.AppConstants

/** Keeps track of the page the user is on. */
object ActivityMonitor {
    /** The resumed page becomes AppConstants.pageName; the one before it lastPageName. */
    fun markResumed(activity: Activity) {
        val name = activity.javaClass.simpleName
        if (name != AppConstants.pageName) {
            AppConstants.lastPageName = AppConstants.pageName
            AppConstants.pageName = name
        }
    }
}
