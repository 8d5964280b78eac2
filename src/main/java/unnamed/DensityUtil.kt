package unnamed

import android.app.Activity
import android.content.Context

object DensityUtil {
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** The width of the activity's screen in pixels. */
    fun getScreenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels
}
