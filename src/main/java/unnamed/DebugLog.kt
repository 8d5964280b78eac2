/*
 * Writes debug-level messages to Android's log under the caller's tag.
 */
package unnamed

import android.util.Log

object DebugLog {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
