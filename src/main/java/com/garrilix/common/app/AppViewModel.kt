package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import unnamed.RequestManager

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

    /** A reward ad of type rewarded for code: the backend verifies it (it counts for the wallet); the wallet reloads when it unlocked an item. */
    fun verifyReward(type: Int, code: Int) {
        RequestManager.get(this).verifyReward(type, code, RequestManagerFailKT({ answer ->
            if (answer?.get("unlocked") == true) loadRedPaper()
        }))
    }
}

fun appViewModel(): AppViewModel = CommonApplication.instance.appViewModel
