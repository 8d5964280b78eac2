package unnamed

import android.app.Activity
import com.lxj.xpopup.XPopup

/** Builds the app's centre popups: XPopup's builder taking an option for the activity (PopupOptionHelper). */
object PopupBuilderHelper {
    class Builder(activity: Activity) : XPopup.Builder(activity) {
        /** Applies the option: the popup's width. */
        fun withPopupWidth(width: Int): Builder {
            popupWidth(width)
            return this
        }
    }

    fun create(activity: Activity) = Builder(activity)
}

/** The option the app's centre popups take: 90 % of the activity's screen width. */
object PopupOptionHelper {
    fun optionFor(activity: Activity): Int = (DensityUtil.getScreenWidth(activity) * 0.9f).toInt()
}
