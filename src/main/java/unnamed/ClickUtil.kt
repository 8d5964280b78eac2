package unnamed

import android.os.SystemClock

/** Drops taps that come within 500 ms of the last one taken. */
object ClickUtil {
    private var last = 0L

    fun isValidClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (last != 0L && now - last < 500) return false
        last = now
        return true
    }
}
