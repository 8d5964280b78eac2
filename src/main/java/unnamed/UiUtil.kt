package unnamed

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

object UiUtil {
    /** Lays the page under a transparent status bar. */
    fun setupImmersive(activity: Activity) {
        ImmersionBar.with(activity).transparentStatusBar().init()
    }

    /** Dark status-bar icons over the light page. */
    fun setupStatusBar(activity: Activity) {
        ImmersionBar.with(activity).statusBarDarkFont(true).init()
    }
}
