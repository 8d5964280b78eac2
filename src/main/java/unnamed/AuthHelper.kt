package unnamed

import android.app.Activity

/** The withdraw flows' sign-in helper (callback hears a WeChat account); preload fetches the one-tap phone token ahead. */
class AuthHelper(private val activity: Activity, callback: WechatCallback?) {
    fun preload() = PhoneVerifyHelper.instance.preCheck(activity, false)
}
