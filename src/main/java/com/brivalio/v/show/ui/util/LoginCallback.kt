package com.brivalio.v.show.ui.util

import unnamed.DebugLog

/** How what LoginFlow.show puts before a login ended. A subclass acts on the cases it needs; each is logged. */
open class LoginCallback {
    open fun onSuccess(loginType: Int, platform: String?) {
        DebugLog.log(TAG, "success $loginType $platform")
    }

    open fun onFail(loginType: Int) {
        DebugLog.log(TAG, "fail $loginType")
    }

    companion object {
        private const val TAG = "LoginCallback"
    }
}
