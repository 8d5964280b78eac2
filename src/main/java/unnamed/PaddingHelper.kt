package unnamed

import android.view.View

object PaddingHelper {
    /** Sets the view's top padding, keeping the other three. */
    fun setPaddingTop(view: View, top: Int) {
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }
}
