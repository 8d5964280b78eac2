package com.brivalio.v.show.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.brivalio.v.show.ninelottery.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.bean.MoneyBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.WithdrawPageBean
import com.garrilix.common.bean.WithdrawRedAndExpBean
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.RequestManager
import unnamed.RewardAdHelper
import unnamed.ToastHelper2

/**
 * The wallet popup (WithdrawFragment): its page from the backend, the chosen tier and its withdraw. What the
 * backend refuses a withdraw for starts the base's flow that mends it (the WeChat login, an account binding, the
 * phone verification, a reward ad), after which the withdraw goes again; the earn ad's money and exp.
 */
class WithdrawViewModel : WithdrawBaseViewModel() {
    val withdrawPage = MutableLiveData<WithdrawPageBean>()

    /** What the earn ad paid, for the gain animation. */
    val redAndExp = MutableLiveData<WithdrawRedAndExpBean>()

    /** An input of the popup (its layout has none). */
    val inputChanges = MutableLiveData<String>()

    /** The backend asks for the WeChat login before a WeChat payout (WithdrawUnLoginDialog). */
    val needLogin = MutableLiveData<Boolean>()

    /** Each withdraw's answer, paid or refused (status: the refusal's code); the popup reloads on it. */
    val withdrawResult = MutableLiveData<WithdrawResult>()
    private var selected: MoneyBean? = null
    private var earnCode = 0
    private val requests = RequestManager.get(this)

    fun refresh() {
        requests.requestWithdrawPage(RequestManagerFailKT({ page -> page?.let { withdrawPage.value = it } },
            { ToastHelper2.showToast(it.message) }))
    }

    fun selectMoney(bean: MoneyBean?) {
        selected = bean
    }

    /** The popup's input changed (inputChanges); nothing reads it. */
    fun inputChanged(input: String) {}

    /** Withdraws the tier's tixian, after the base's check (a big one is explained first). */
    fun withdraw(info: WithdrawInfoBean) {
        withdrawInfo = info
        withdrawCheckLiveData.value = info
    }

    /** The WeChat login the backend asked for; the withdraw goes on after it. */
    fun login() = onBindWechat()

    /** Shows the earn ad of code (reward video); its reward pays money and exp (onRewardEvent). */
    fun login(activity: Activity, code: Int) {
        earnCode = code
        RewardAdHelper.showRewardVideo(activity, RewardVideoParam().apply {
            type = EARN_AD_TYPE
            position = code
        })
    }

    fun clear() {
        selected = null
        withdrawInfo = null
    }

    /** The earn ad rewarded (initHelpers put this model on EventBus): its money and exp show, the page reloads. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardEvent(event: RewardEvent) {
        if (event.type != EARN_AD_TYPE || event.code != earnCode) return
        requests.earn(RequestManagerFailKT({ earned ->
            redAndExp.value = WithdrawRedAndExpBean(earned?.money, earned?.exp)
            refresh()
        }, { ToastHelper2.showToast(it.message) }))
    }

    override fun onResult(result: Any?, status: Int) {
        super.onResult(result, status)
        if (result is WithdrawResult) {
            // A big payout shows the payment popup (its review and customer service), the others the success popup.
            successDialogType = if (result.isIs_big()) 0 else 1
            withdrawResultLiveData.value = result
            withdrawResult.value = result
        } else if (status == PHONE_VERIFIED) {
            submitWithdrawAfterVerify(withdrawInfo)
        }
    }

    /** A binding or the SMS verification went through: the withdraw goes again. */
    override fun onStatusOk() {
        super.onStatusOk()
        submitWithdraw(withdrawInfo)
    }

    override fun onError(msg: String?, code: Int) {
        when (code) {
            CODE_LOGIN -> needLogin.value = true
            CODE_BIND_ALIPAY -> payBindLiveData.value = 2
            CODE_PHONE -> authLiveData.value = true
            CODE_AD -> showAdLiveData.value = true
            else -> {
                super.onError(msg, code)
                withdrawResult.value = WithdrawResult().apply { status = code }
            }
        }
    }

    companion object {
        private const val EARN_AD_TYPE = 16000

        /** The backend's refusals that a flow mends. */
        private const val CODE_LOGIN = 4016
        private const val CODE_BIND_ALIPAY = 4005
        private const val CODE_PHONE = 4009
        private const val CODE_AD = 4017
    }
}
