package com.brivalio.v.utils

import android.widget.HorizontalScrollView

object VideoShowUtil {
    /** True when the row is scrolled to its end (nothing more to the right). */
    fun isScrolledToBottom(view: HorizontalScrollView): Boolean {
        val child = view.getChildAt(0) ?: return true
        return view.scrollX + view.width >= child.width
    }
}
