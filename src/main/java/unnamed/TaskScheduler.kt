/*
 * Posts tasks to one main-looper Handler, at once or after a delay, so callers on any thread reach
 * the UI thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/** Runs tasks on the main thread. */
object TaskScheduler {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun schedule(task: SimpleRunnable, delayMs: Long) {
        handler.postDelayed(task, delayMs)
    }
}
