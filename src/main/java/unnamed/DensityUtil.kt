package unnamed

import android.content.Context
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.CommonApplication

object DensityUtil {
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** The width and height of the screen in pixels. */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The widest a dialog may be: the screen's width. */
    fun maxDialogWidth(app: AppConstants): Int = getScreenWidth(app.instance)
}

/** This many dp in pixels. */
fun Int.dp(): Int = DensityUtil.dp2px(CommonApplication.instance, toFloat())
