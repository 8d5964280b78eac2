package unnamed

import android.app.Activity
import com.brivalio.v.show.ninelottery.WithdrawBaseViewModel
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.mvvm.RequestManagerFailKT

/** The withdraw dialogs' backend calls (WithdrawBaseViewModel's): each answer goes to callback. */
class WithdrawHandler(val activity: Activity, private val callback: ResultCallback<Any>) {
    private val requests = RequestManager()

    /** The payout (a WithdrawResult, with its status) or the refusal's code. */
    fun submitWithdraw(money: String, withdrawId: String, type: String, prepay: String, payType: String) {
        requests.tixian(money, withdrawId, type, prepay, payType, answer<WithdrawResult> { callback.onResult(it, it?.status ?: 0) })
    }

    /** The backend's check of a captcha's validate token (a YiDunVerifyModel.Result). */
    fun verifyCaptcha(validate: String, captchaId: String?) {
        requests.verifyWithdrawCaptcha(validate, captchaId ?: "", answer<YiDunVerifyModel.Result> { callback.onResult(it, 200) })
    }

    /** The captcha gave no token: the check's answer is a fail. */
    fun onVerifyFailed() = callback.onResult(YiDunVerifyModel.Result().apply { result = false }, 200)

    /** The backend's check of the one-tap token pair; a pass answers status PHONE_VERIFIED with no result. */
    fun authorize(token: String, accessToken: String) {
        requests.verifyPhone(token, accessToken, answer<Any> { callback.onResult(null, WithdrawBaseViewModel.PHONE_VERIFIED) })
    }

    private fun <T> answer(onSuccess: (T?) -> Unit) = RequestManagerFailKT<T>(onSuccess) { callback.onError(it.message, it.code) }
}
