package unnamed

import android.content.Context
import android.util.Log

/** Page and event tracking: each event goes to the log under "PageTracker". */
class PageTracker private constructor() {
    fun track(context: Context, event: String) {
        Log.d("PageTracker", "${context.packageName}: $event")
    }

    companion object {
        private val instance = PageTracker()

        @JvmStatic
        fun getInstance(): PageTracker = instance
    }
}
