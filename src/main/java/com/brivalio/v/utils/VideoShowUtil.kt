package com.brivalio.v.utils

import android.widget.HorizontalScrollView
import unnamed.DateUtils
import unnamed.DebugConfig
import unnamed.SpConfig

object VideoShowUtil {
    /** True when the row is scrolled to its end (nothing more to the right). */
    fun isScrolledToBottom(view: HorizontalScrollView): Boolean {
        val child = view.getChildAt(0) ?: return true
        return view.scrollX + view.width >= child.width
    }

    /** Debug builds show the player's unlock figures. */
    fun isDebugMode(): Boolean = DebugConfig.isDebug

    /** Unlock ads watched today. */
    fun getAdWatchCount(): Int = SpConfig.getInt(adCountKey(), 0)

    fun increaseAdCount() {
        SpConfig.put(adCountKey(), getAdWatchCount() + 1)
    }

    private fun adCountKey() = "KEY_AD_WATCH_COUNT_" + DateUtils.format("yyyyMMdd")
}
