package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.view.Window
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

    /** Lets a dialog's window fill the screen under a transparent status bar. */
    fun setupWindow(window: Window?) {
        window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.statusBarColor = Color.TRANSPARENT
    }

    /** The page draws behind a transparent navigation bar. */
    fun setupNavigationBar(activity: Activity) {
        ImmersionBar.with(activity).transparentNavigationBar().init()
    }
}
