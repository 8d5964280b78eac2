package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.AlipayAuth
import com.garrilix.common.event.DialogEvent
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import org.greenrobot.eventbus.EventBus
import unnamed.RequestManager
import unnamed.SpConfig
import unnamed.ToastHelper2

/** App-wide state shared by the screens. */
class AppViewModel : BaseViewModel() {
    /** The 追剧 red packet's progress and its timer's state (StateHelper), for the screens that show them. */
    val progressEvent = MutableLiveData<Int>()
    val stateEvent = MutableLiveData<Int>()

    /** MainActivity's bottom tab. */
    val selectedTab = MutableLiveData<Int>()

    /** The page of the profile (wallet) tab. */
    val selectedPage = MutableLiveData<Int>()

    /** The wallet's numbers (loadRedPaper); each page takes the ones it shows. */
    val redPaperResult = EventLiveData<RedPaperModel.Result>()

    /** The code of a WeChat authorization, to be bound to the account. */
    val wechatAuthCode = EventLiveData<String>()
    val wechatBound = MutableLiveData<Boolean>()
    val alipayBound = MutableLiveData<Boolean>()

    /** A withdraw asked for elsewhere: the item, its kind and the account. */
    val rewardEvent = EventLiveData<WithdrawRequest>()

    /** The one-tap phone verification's token pair, for the backend to check. */
    val yiDunAuth = EventLiveData<PhoneToken>()

    /** The phone verification ended: true when the backend accepted it. */
    val phonePermissionResult = EventLiveData<Boolean>()

    /** A locked withdraw was unlocked by its ad; WeChat must be bound to take it. */
    val needWechatLogin = MutableLiveData<Boolean>()
    val withdrawPopupShow = MutableLiveData<Boolean>()

    /** The balance page hands an amount it can't pay to the earning screens: the item, its type. */
    val withdrawIdEvent = MutableLiveData<String>()
    val withdrawTypeEvent = MutableLiveData<Int>()
    val clearSelection = EventLiveData<Boolean>()
    val depositSuccess = EventLiveData<Boolean>()

    class WithdrawRequest(val id: String, val type: String, val amount: String)

    class PhoneToken(val token: String, val accessToken: String)

    /** Asks the backend for the wallet's numbers and posts them on redPaperResult. */
    fun loadRedPaper() {
        RequestManager.get(this).requestRedPaper(RequestManagerFailKT({ result: RedPaperModel.Result? ->
            if (result != null) redPaperResult.value = result
        }))
    }

    /**
     * A reward ad of type rewarded for code: the backend verifies it (it counts for the wallet); the wallet reloads
     * when it unlocked an item, and a dialog waiting on the code goes on (DialogEvent).
     */
    fun verifyReward(type: Int, code: Int) {
        RequestManager.get(this).verifyReward(type, code, RequestManagerFailKT({ answer ->
            if (answer?.get("unlocked") == true) loadRedPaper()
            EventBus.getDefault().post(DialogEvent(code))
        }))
    }

    /** Authorizes Alipay and binds it to the account (alipayBound), saying so when toast; then onBound. */
    fun bindAlipay(toast: Boolean = true, onBound: () -> Unit = {}) {
        AlipayAuth.authorize(CommonApplication.instance, "bind", object : AlipayAuth.Callback {
            override fun onCode(code: String) {
                RequestManager.get(this@AppViewModel).bindAlipay(code, RequestManagerFailKT({
                    SpConfig.put("IS_SUCCESS_ALIPAY", true)
                    alipayBound.value = true
                    if (toast) ToastHelper2.showToast("支付宝绑定成功")
                    onBound()
                }, { error -> ToastHelper2.showToast(error.message) }))
            }

            override fun onCancel() = ToastHelper2.showToast("支付宝授权取消")
        })
    }
}

fun appViewModel(): AppViewModel = CommonApplication.instance.appViewModel
