package com.brivalio.v.show.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivalio.v.auth.yidun.YiDunAuthUtil
import com.brivalio.v.show.ninelottery.CloseLotteryDialogNoADEvent
import com.brivalio.v.show.ninelottery.WithdrawBaseViewModel
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.RewardCodes
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigHolder
import unnamed.LoginFlow
import unnamed.RequestManager

/**
 * The nine-cell lottery (NineLotteryFragment): its grid, the draw and the highlight running to the cell the backend
 * chose, the auto-draw countdown; the prize's withdraw goes through the base's flows (bindings, captcha, phone, submit).
 */
class NineLotteryViewModel : WithdrawBaseViewModel() {
    /** The grid (dataList) and the ad draws left. */
    val lotteryLiveData = MutableLiveData<NineLotteryBean>()

    /** A draw: the winning cell, the prize and what its payout asks; the fragment clears each verification it passed. */
    val beanLiveData = MutableLiveData<NineLotteryBean>()

    /** The quiz's red packet, for its reward dialog; nothing hands one out. */
    val redInfoLiveData = MutableLiveData<CaigeRedInfoBean>()
    val adapterRefreshLiveData = MutableLiveData<Boolean?>()

    /** Seconds to the auto-draw, then -1 when it is due. */
    val countDownLiveData = MutableLiveData<Long>()

    /** The highlight stopped on the winning cell (selectedIndex). */
    val lotteryFinish = MutableLiveData<Boolean>()
    var selectedIndex = 0
        private set
    private var countDown: Job? = null
    private val requests = RequestManager.get(this)

    /** action "1" loads the grid, "2" draws; a refusal goes out as the base's error. */
    fun requestLottery(type: String, action: String) {
        requests.requestLottery(type, action, RequestManagerFailKT({ bean ->
            if (bean == null) return@RequestManagerFailKT
            if (action == "2") beanLiveData.value = bean else lotteryLiveData.value = bean
        }, { onError(it.message, it.code) }))
    }

    /** Runs the highlight round the grid twice, then on to the winning cell; it rests there a moment before lotteryFinish. */
    fun refreshBean() {
        val cells = lotteryLiveData.value?.dataList ?: return
        val target = beanLiveData.value?.index ?: return
        viewModelScope.launch {
            for (step in 0..cells.size * 2 + target) {
                cells[selectedIndex].isSelect = false
                selectedIndex = step % cells.size
                cells[selectedIndex].isSelect = true
                adapterRefreshLiveData.value = true
                delay(STEP_MS)
            }
            delay(REST_MS)
            lotteryFinish.value = true
        }
    }

    /** Counts the config's auto_jump_time down by the second. */
    fun startAutoJump() {
        countDown = viewModelScope.launch {
            for (second in (AppConfigHolder.appConfig.auto_jump_time ?: 0) downTo 1) {
                countDownLiveData.value = second.toLong()
                delay(1000)
            }
            countDownLiveData.value = -1
        }
    }

    fun cancelCountDown() {
        countDown?.cancel()
    }

    /** The prize, the amount withdrawn. */
    fun getBalance(): Double = beanLiveData.value?.money?.toDoubleOrNull() ?: 0.0

    /** Neither account is bound: the payout goes to WeChat, bound by its login (wechatBindLiveData hears the account). */
    @Suppress("UNUSED_PARAMETER")
    fun bindAccount(auth: YiDunAuthUtil) {
        val activity = withdrawHandler?.activity ?: return
        // Anything but a WechatBean tells the fragment the binding failed.
        LoginFlow.login(activity, RewardCodes.WECHAT_LOGIN, { onWechatResult(WechatBean()) }, { dataLiveData.value = "微信登录失败" })
    }

    /** The phone check a prize asks for: the one-tap pair comes back on listLiveData (requestPermission), none → SMS. */
    fun verifyPhone(activity: Activity) {
        requestPermission(activity)
        initYiDunAuth(activity, object : YiDunAuthUtil.PreFetchListener {
            override fun onPreFetch(token: String, accessToken: String) {}
        })
    }

    /** The one-tap pair: the backend checks it, a pass comes back as PHONE_VERIFIED. */
    fun loadWithdrawData(token: String, accessToken: String) = authorizeToken(token, accessToken)

    /** No number from the one-tap: the phone is bound by an SMS code. */
    fun requestBind(activity: Activity) = startMessageAuth(activity)

    /** The SMS page; its pass goes out on extraLiveData (the fragment's phone verification). */
    override fun startMessageAuth(activity: Activity) {
        YiDunAuthUtil.getInstance().openSmsVerification(activity, object : SMSVerificationFragment.PhoneSubmitListener {
            override fun onSuccess(phoneNum: String) {
                extraLiveData.value = phoneNum
            }
        })
    }

    /** Binds Alipay without the wallet's toast: the fragment says 支付宝绑定成功 itself. */
    override fun onBindAlipay() = appViewModel().bindAlipay(false) { onStatusOk() }

    /** No ad to draw with: the dialog closes (initHelpers put this model on EventBus). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseLottery(event: CloseLotteryDialogNoADEvent) {
        if (event.isClose == true) dismissListener?.onDismiss()
    }

    companion object {
        private const val STEP_MS = 80L
        private const val REST_MS = 600L
    }
}
