package unnamed

import android.app.Activity
import com.brivalio.v.auth.yidun.YiDunAuthUtil
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment

/** Phone verification by SMS for the withdraw flows: the SMS page, whose code the backend texts and checks. */
class MessageHelper(private val activity: Activity, private val callback: StatusCallback) {
    /** type: the scene asking (logged); a pass is callback.onStatusOk(). */
    fun sendMessage(type: String) {
        DebugLog.log("MessageHelper", "sms verification for $type")
        YiDunAuthUtil.getInstance().openSmsVerification(activity, object : SMSVerificationFragment.PhoneSubmitListener {
            override fun onSuccess(phoneNum: String) = callback.onStatusOk()
        })
    }
}
