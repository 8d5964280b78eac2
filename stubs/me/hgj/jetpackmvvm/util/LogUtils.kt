// Stand-in for JetpackMvvm's LogUtils (me.hgj.jetpackmvvm, library not served): only the members the app calls.
package me.hgj.jetpackmvvm.util

import android.util.Log

object LogUtils {
    private const val TAG = "JetpackMvvm"

    fun debugInfo(message: String?) {
        Log.d(TAG, message ?: "")
    }
}
