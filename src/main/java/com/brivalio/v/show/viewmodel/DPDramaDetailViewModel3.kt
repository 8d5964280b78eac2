package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.AdRewardBean
import com.garrilix.common.bean.drama.DramaBean
import com.garrilix.common.bean.drama.DramaUserActionBean
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestManager

/**
 * The player screen's data: the user's state on the drama (unlocked episodes, unlock credits, the
 * drama's info) from the backend, and the backend calls the screen makes while it plays and unlocks.
 */
class DPDramaDetailViewModel3 : BaseViewModel() {
    /** A new value rebuilds the player; refreshes merge into the value held instead. */
    val userActionLiveData = MutableLiveData<DramaUserActionBean>()
    val errorLiveData = MutableLiveData<String?>()

    /** The drama and episode on screen. */
    private var dramaBean: DramaBean? = null
    private var dramaId = ""
    /** Unlocks sent and not answered yet; a refresh waits for them so it reads the state after them. */
    private var unlocksInFlight = 0
    private var refreshAfterUnlocks: String? = null

    private val requests: RequestManager
        get() = RequestManager.get(this)

    fun loadDrama(id: String) {
        dramaId = id
        requests.requestUserAction(id, "0", RequestManagerFailKT({ bean: DramaUserActionBean? ->
            if (bean != null) userActionLiveData.value = bean else errorLiveData.value = "加载失败"
        }, { error: RequestError -> errorLiveData.value = error.message }))
    }

    /** Asks the backend where the user left the drama; index is that episode (0-based), 0 when never watched. */
    fun requestDramaData(id: String, callback: (index: Int) -> Unit) {
        requests.requestResumeIndex(id, RequestManagerFailKT({ bean: DramaBean? ->
            callback(bean?.current ?: 0)
        }, { error: RequestError -> errorLiveData.value = error.message }))
    }

    fun unlockEpisode(id: String, index: Int, callback: RequestManagerFailKT<Any>) {
        unlocksInFlight++
        requests.unlockEpisode(id, index, RequestManagerFailKT({ data: Any? ->
            callback.onSuccess(data)
            unlockSettled()
        }, { error: RequestError ->
            callback.onFail(error)
            unlockSettled()
        }))
    }

    private fun unlockSettled() {
        unlocksInFlight--
        val id = refreshAfterUnlocks
        if (unlocksInFlight == 0 && id != null) {
            refreshAfterUnlocks = null
            mergeUserAction(id, "0")
        }
    }

    fun reportVideoPlay(dramaId: String, position: String) {
        requests.reportPlay(dramaId, position, RequestManagerFailKT({}, {}))
    }

    fun updateDramaBean(bean: DramaBean?) {
        dramaBean = bean
    }

    /** After a while of watching: the state on the drama again from the backend, into the value held. */
    fun fetchDramaDetail(id: String) {
        mergeUserAction(id, "1")
    }

    /** The state on the drama again from the backend, into the value held (the player stays), once the unlocks sent are answered. */
    fun refreshUserAction(id: String) {
        if (unlocksInFlight > 0) refreshAfterUnlocks = id else mergeUserAction(id, "0")
    }

    private fun mergeUserAction(id: String, type: String) {
        requests.requestUserAction(id, type, RequestManagerFailKT({ bean: DramaUserActionBean? ->
            val held = userActionLiveData.value
            if (bean == null || held == null) return@RequestManagerFailKT
            held.ji_shu = bean.ji_shu
            held.shengyu_lock_num = bean.shengyu_lock_num
            held.ad_unlock_num = bean.ad_unlock_num
            held.maximum_reward = bean.maximum_reward
            held.yzgz_info = bean.yzgz_info
        }, {}))
    }

    fun getUserRewardExpAndMoney(from: String, extra: String, callback: RequestManagerFailKT<AdRewardBean>) {
        requests.requestAdReward(from, extra, callback)
    }

    /** An episode can be unlocked without an ad while unlock credits are left. */
    fun canUnlock(): Boolean = (userActionLiveData.value?.shengyu_lock_num ?: 0) > 0

    /** Tells the backend the unlock ad was watched for the episode on screen. */
    fun unlockAfterAd(callback: RequestManagerFailKT<Any>) {
        val bean = dramaBean
        requests.reportAdWatched(bean?.id ?: dramaId, bean?.current ?: 0, callback)
    }

    fun requestAdUnlockNum(id: String, callback: RequestManagerFailKT<DramaUserActionBean>) {
        requests.requestAdUnlockNum(id, callback)
    }
}
