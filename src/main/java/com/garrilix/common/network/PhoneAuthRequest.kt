package com.garrilix.common.network

import unnamed.PhoneAuthCallback
import unnamed.RequestManager

/** The backend's check of a one-tap phone token pair. */
class PhoneAuthRequest {
    fun request(token: String?, accessToken: String?, callback: PhoneAuthCallback) {
        RequestManager().verifyPhone(token, accessToken, callback)
    }
}
