package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import com.brivalio.v.auth.yidun.PreLoginClickListener
import com.brivalio.v.auth.yidun.TokenListener
import com.brivalio.v.auth.yidun.YiDunAuthUtil
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment
import com.garrilix.common.app.AppViewModel
import com.garrilix.common.app.appViewModel

/**
 * The wallet's phone verification: one-tap (its token pair goes out on appViewModel().yiDunAuth for the
 * page's backend check), falling back to an SMS code when the device gives no number.
 */
class PhoneVerifyHelper private constructor() {
    /** Fetches the one-tap token ahead; requested: the user is withdrawing, so the verification goes on. */
    fun preCheck(activity: Activity, requested: Boolean) {
        if (requested) oneClickVerify(activity) else YiDunAuthUtil.getInstance().prefetchToken(activity, object : TokenListener {
            override fun onGetTokenSuccess(YDToken: String?, accessCode: String?) {}

            override fun onGetTokenError(YDToken: String?, msg: String?) {}
        }, null)
    }

    fun oneClickVerify(activity: Activity) {
        val yidun = YiDunAuthUtil.getInstance()
        yidun.prefetchToken(activity, object : TokenListener {
            override fun onGetTokenSuccess(YDToken: String?, accessCode: String?) {
                appViewModel().yiDunAuth.value = AppViewModel.PhoneToken(YDToken ?: "", accessCode ?: "")
            }

            override fun onGetTokenError(YDToken: String?, msg: String?) = sms(activity)
        }, object : PreLoginClickListener {
            override fun onClick(context: Context?, view: View?) {
                yidun.dismissAuthPage()
                sms(activity)
            }
        })
    }

    /** The SMS page checks its code with the backend; passing it ends the verification. */
    private fun sms(activity: Activity) {
        YiDunAuthUtil.getInstance().openSmsVerification(activity, object : SMSVerificationFragment.PhoneSubmitListener {
            override fun onSuccess(phoneNum: String) {
                appViewModel().phonePermissionResult.value = true
            }
        })
    }

    companion object {
        val instance by lazy { PhoneVerifyHelper() }
    }
}
