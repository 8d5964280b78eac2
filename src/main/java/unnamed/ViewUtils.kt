package unnamed

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /** Takes view out of its parent, if it has one. */
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}

fun View.setOnClick(block: () -> Unit) = setOnClickListener { block() }
