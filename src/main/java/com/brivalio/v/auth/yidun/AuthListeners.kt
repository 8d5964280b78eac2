package com.brivalio.v.auth.yidun

import android.content.Context
import android.view.View

/** A one-pass: the token pair, or why there is none. */
interface TokenListener {
    fun onGetTokenSuccess(YDToken: String?, accessCode: String?)

    fun onGetTokenError(YDToken: String?, msg: String?)
}

interface MobileNumberCallback {
    fun onGetMobileNumberSuccess(YDToken: String?, mobileNumber: String?) {}

    fun onGetMobileNumberError(YDToken: String?, msg: String?) {}
}

/** The user chose another way than the one-pass. */
interface PreLoginClickListener {
    fun onClick(context: Context?, view: View?)
}

/** How a phone verification ended. */
interface VerifyListener {
    fun onSuccess()

    fun onFailure()
}

/** How a captcha ended: passed the backend's check, failed, or closed without a token (its message). */
interface CaptchaCallback {
    fun onSuccess()

    fun onFailure()

    fun onResult(msg: String?)
}
