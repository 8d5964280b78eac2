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

    /** Hears each token pair a one-pass gives. */
    private var stateRefreshListener: ((String, String) -> Unit)? = null

    /** A one-pass's token pair, for the backend to check. */
    interface PreFetchListener {
        fun onPreFetch(token: String, accessToken: String)
    }

    @JvmStatic
    fun getInstance(): YiDunAuthUtil = this

    /** Asks the carrier for the device number's token pair; clickListener hears the user pick another way (the one-pass page's). */
    fun prefetchToken(activity: Activity, listener: TokenListener, clickListener: PreLoginClickListener?) {
        QuickLogin.onePass(activity, object : QuickLogin.TokenCallback {
            override fun onSuccess(token: String, accessToken: String) {
                this@YiDunAuthUtil.token = token
                this@YiDunAuthUtil.accessToken = accessToken
                stateRefreshListener?.invoke(token, accessToken)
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

    fun setStateRefreshListener(listener: (String, String) -> Unit) {
        stateRefreshListener = listener
    }

    /** A one-pass for the device number: its pair goes to listener; without a number, fallback (the SMS page) runs. */
    fun initAuth(activity: Activity, fallback: () -> Unit, listener: PreFetchListener) {
        prefetchToken(activity, object : TokenListener {
            override fun onGetTokenSuccess(YDToken: String?, accessCode: String?) = listener.onPreFetch(YDToken ?: "", accessCode ?: "")

            override fun onGetTokenError(YDToken: String?, msg: String?) = fallback()
        }, null)
    }

    fun dismissAuthPage() {
        token = null
        accessToken = null
    }

    fun openSmsVerification(activity: Activity, listener: SMSVerificationFragment.PhoneSubmitListener) {
        SMSVerificationFragment.show((activity as FragmentActivity).supportFragmentManager, listener)
    }
}
