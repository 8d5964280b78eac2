package unnamed

import android.content.Context
import android.os.SystemClock
import android.util.Log

/** Page and event tracking: each event goes to the log under "PageTracker". */
class PageTracker private constructor() {
    private val starts = HashMap<String, Long>()

    fun track(context: Context, event: String) {
        Log.d("PageTracker", "${context.packageName}: $event")
    }

    /** An event on a page (page: the page it happened on). */
    fun trackEvent(page: String?, event: String) {
        Log.d("PageTracker", "event $event ${page ?: ""}")
    }

    /** A page came on screen; from is the page before it. */
    fun onPageShow(from: String?, event: String) {
        Log.d("PageTracker", "show $event from $from")
    }

    /** A page view starts; onPause ends it. */
    fun onPageView(page: String?, event: String) {
        Log.d("PageTracker", "view $event ${page ?: ""}")
    }

    fun onPause(page: String?, event: String) {
        Log.d("PageTracker", "pause $event ${page ?: ""}")
    }

    /** A page's stay begins (pageEnd ends it); the time between is its duration. */
    fun pageStart(page: String?, event: String) {
        starts[event] = SystemClock.elapsedRealtime()
        Log.d("PageTracker", "start $event ${page ?: ""}")
    }

    fun pageEnd(page: String?, event: String) {
        val start = starts.remove(event) ?: return
        Log.d("PageTracker", "end $event ${page ?: ""} ${SystemClock.elapsedRealtime() - start}ms")
    }

    companion object {
        private val instance = PageTracker()

        @JvmStatic
        fun getInstance(): PageTracker = instance
    }
}
