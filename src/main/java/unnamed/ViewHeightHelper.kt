/*
 * Reassigning the layout params makes the view lay itself out again.
 */
package unnamed

import android.view.View

object ViewHeightHelper {
    fun setHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.also { it.height = height }
    }
}
