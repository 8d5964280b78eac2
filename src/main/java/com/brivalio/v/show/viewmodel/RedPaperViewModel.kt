package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.AlipayAuth
import com.garrilix.common.app.CommonApplication
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.PhoneAuthRequest
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PhoneAuthCallback
import unnamed.RequestManager
import unnamed.SpConfig
import unnamed.ToastHelper2
import unnamed.VerifyResultCallback
import unnamed.YiDunVerifier

/**
 * A wallet page's state (the red-packet, gold-ingot and balance pages each have one; their layouts show it)
 * and its backend calls: the withdraw, the captcha and phone checks, and binding WeChat and Alipay. The
 * wallet's numbers come on appViewModel().redPaperResult, which every withdraw reloads.
 */
class RedPaperViewModel : BaseViewModel() {
    /** The balance, big, and its other unit ("≈…"); the balance page's title. */
    val goldRateText = MutableLiveData<String?>()
    val userNumText = MutableLiveData<String?>()
    val buttonTitle = MutableLiveData<String>()

    /** The rules pages of the red packet and of the yb. */
    val guizeUrl = MutableLiveData<String?>()
    val ybGuizeUrl = MutableLiveData<String?>()
    val tixianCountText = MutableLiveData<String>()
    val sjtxSwitch = MutableLiveData<Boolean?>()
    val sjtxTodayLive = MutableLiveData<Boolean>()

    /** The selected item is unlocked; the withdraw button's text; the item is more than the balance. */
    val showMoneyText = MutableLiveData<Boolean>()
    val buttonText = MutableLiveData<String>()
    val bigAmount = MutableLiveData<Boolean>()

    /** WeChat is chosen (else Alipay); WeChat may be chosen (the item is 0.3 yuan or more). */
    val wechatWithdrawEnabled = MutableLiveData<Boolean>()
    val enableButton = MutableLiveData<Boolean>()

    val verifyResult = MutableLiveData<YiDunVerifyModel.Result>()

    /** A page to open (the rules). */
    val openUrlEvent = MutableLiveData<String>()

    private val requests: RequestManager
        get() = RequestManager.get(this)

    /** Has the backend check a captcha's validate token; the answer comes on verifyResult. */
    fun verifyCaptcha(validate: String, captchaId: String) {
        YiDunVerifier().verify(validate, captchaId, VerifyResultCallback { verifyResult.value = it ?: YiDunVerifyModel.Result() })
    }

    /** Has the backend check the one-tap phone token pair; phonePermissionResult tells how it ended. */
    fun verifyYiDun(token: String, accessToken: String) {
        PhoneAuthRequest().request(token, accessToken, PhoneAuthCallback({
            appViewModel().phonePermissionResult.value = true
        }, { error ->
            ToastHelper2.showToast(error.message)
            appViewModel().phonePermissionResult.value = false
        }))
    }

    /** Binds WeChat with the code of its authorization (the backend makes the OAuth exchange). */
    fun loginWechat(appId: String, secret: String, code: String, grantType: String) {
        requests.bindWechat(code, RequestManagerFailKT({
            SpConfig.put("IS_SUCCESS_WECHAT", true)
            appViewModel().wechatBound.value = true
            ToastHelper2.showToast("微信绑定成功")
        }, { error: RequestError -> ToastHelper2.showToast(error.message) }))
    }

    /** Authorizes Alipay and binds it to the account. */
    fun bindAlipay() {
        AlipayAuth.authorize(CommonApplication.instance, "bind", object : AlipayAuth.Callback {
            override fun onCode(code: String) {
                requests.bindAlipay(code, RequestManagerFailKT({
                    SpConfig.put("IS_SUCCESS_ALIPAY", true)
                    appViewModel().alipayBound.value = true
                    ToastHelper2.showToast("支付宝绑定成功")
                }, { error: RequestError -> ToastHelper2.showToast(error.message) }))
            }

            override fun onCancel() = ToastHelper2.showToast("支付宝授权取消")
        })
    }

    /** A withdraw asked for elsewhere (appViewModel().rewardEvent), to the account chosen here; the backend pays the item's own amount. */
    fun reward(id: String, type: String, amount: String) {
        withdraw(type, id, if (wechatWithdrawEnabled.value == true) "1" else "2", "")
    }

    /** Withdraws item id of kind ("1" red packet, "2" yb) to account ("1" WeChat, "2" Alipay); the wallet reloads after. */
    fun withdraw(kind: String, id: String, account: String, realType: String) {
        requests.withdraw(kind, id, account, realType, RequestManagerFailKT({
            ToastHelper2.showToast("提现成功，${it?.get("money") ?: ""}元已到账")
            appViewModel().loadRedPaper()
        }, { error: RequestError ->
            ToastHelper2.showToast(error.message)
            appViewModel().loadRedPaper()
        }))
    }
}
