package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message

/** A main-thread handler that hands each message to its callback. */
class SplashHandler(private val callback: SplashHandlerCallback) : Handler(Looper.getMainLooper()) {
    interface SplashHandlerCallback {
        fun handleMsg(msg: Message)
    }

    override fun handleMessage(msg: Message) {
        callback.handleMsg(msg)
    }
}
