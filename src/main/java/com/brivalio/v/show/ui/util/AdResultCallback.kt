package com.brivalio.v.show.ui.util

import unnamed.DebugLog

/** How an ad the app asked for ended (LoginFlow.runWithAd). A subclass acts on the cases it needs; each is logged. */
open class AdResultCallback {
    /** No ad was shown; dialogType says what stood in for it. */
    open fun skip(dialogType: Int) {
        DebugLog.log(TAG, "skip $dialogType")
    }

    open fun onError(code: Int) {
        DebugLog.log(TAG, "error $code")
    }

    /** The ad was watched to its reward; msg is the scene it was shown in. */
    open fun onSuccess(code: Int, msg: String?) {
        DebugLog.log(TAG, "success $code $msg")
    }

    companion object {
        private const val TAG = "AdResultCallback"
    }
}
