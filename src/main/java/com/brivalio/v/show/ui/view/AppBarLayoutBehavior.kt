/*
 * Wraps AppBarLayout.Behavior: the base class moves the bar first, then one optional listener
 * hears about each step and each stop.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/** The app bar's behavior, telling a listener when the content scrolls it and when scrolling stops. */
class AppBarLayoutBehavior(context: Context, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {
    interface AppBarScrollListener {
        fun onScrolled()

        fun onScrollEnd()
    }

    /**
     * Only one listener at a time; passing null stops the reports.
     */
    private var scrollListener: AppBarScrollListener? = null

    fun setScrollListener(listener: AppBarScrollListener?) {
        scrollListener = listener
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View,
        dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        // Fires on every pre-scroll step of a gesture, not once per gesture; steps with no
        // vertical movement are not reported.
        if (dy != 0) scrollListener?.onScrolled()
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
        // Nested scrolling stops separately for touch and for a following fling, so this can run
        // twice for one swipe.
        scrollListener?.onScrollEnd()
    }
}
