package com.brivalio.v.auth.yidun

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment
import com.netease.nis.quicklogin.QuickLogin

/** One-tap phone verification (Yidun's one-pass, QuickLogin) and its fallback, the SMS page. */
object YiDunAuthUtil {
    /** The token pair of the last one-pass, until the auth page is dismissed. */
    private var token: String? = null
    private var accessToken: String? = null

    @JvmStatic
    fun getInstance(): YiDunAuthUtil = this

    /** Asks the carrier for the device number's token pair; clickListener hears the user pick another way (the one-pass page's). */
    fun prefetchToken(activity: Activity, listener: TokenListener, clickListener: PreLoginClickListener?) {
        QuickLogin.onePass(activity, object : QuickLogin.TokenCallback {
            override fun onSuccess(token: String, accessToken: String) {
                this@YiDunAuthUtil.token = token
                this@YiDunAuthUtil.accessToken = accessToken
                listener.onGetTokenSuccess(token, accessToken)
            }

            override fun onError(msg: String) = listener.onGetTokenError(null, msg)
        })
    }

    /** The number of the last one-pass, as its token pair (the backend reads the number from it). */
    fun getMobileNumber(callback: MobileNumberCallback) {
        if (token != null) callback.onGetMobileNumberSuccess(token, accessToken)
        else callback.onGetMobileNumberError(null, "请先取号")
    }

    fun dismissAuthPage() {
        token = null
        accessToken = null
    }

    fun openSmsVerification(activity: Activity, listener: SMSVerificationFragment.PhoneSubmitListener) {
        SMSVerificationFragment.show((activity as FragmentActivity).supportFragmentManager, listener)
    }
}
