package unnamed

import android.app.Activity
import android.content.Context
import com.garrilix.common.app.CommonApplication

object DensityUtil {
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** The width of the activity's screen in pixels. */
    fun getScreenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels
}

/** This many dp in pixels. */
fun Int.dp(): Int = DensityUtil.dp2px(CommonApplication.instance, toFloat())
