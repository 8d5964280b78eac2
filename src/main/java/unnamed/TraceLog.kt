package unnamed

import android.util.Log

/** The player's trace of what it plays. */
object TraceLog {
    fun log(msg: String) {
        Log.d("TraceLog", msg)
    }
}
