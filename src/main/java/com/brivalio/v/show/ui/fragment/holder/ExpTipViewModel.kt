package com.brivalio.v.show.ui.fragment.holder

import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.network.mvvm.RequestManager

import io.reactivex.Observable

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.NetworkRequest
import unnamed.SpConfig

class ExpTipViewModel : BaseViewModel() {
    /**
     * These flags are set while the fragment is paused and cleared once the stored request is
     * queued for replay.
     */
    var hasPendingReport: Boolean = false
    var hasPendingBackground: Boolean = false
    var backgroundObservable: Observable<Any>? = null
    var reportObservable: Observable<Any>? = null

    fun reportRuntime(second: Long, callback: RequestManager.RequestCallback<ActiveReportingBean>) {
        NetworkRequest.of(this)
            .reportActiveTime(second, callback)
    }

    fun reportReward(type: Int, callback: RequestManager.RequestCallback<ActiveReportingBean>) {
        // Sends 1 only on the first reward request. The flag is cleared right after sending,
        // whatever the outcome.
        val isFirst = if (SpConfig.getBoolean("KEY_IS_FIRST_START_APP", true)) 1 else 0
        NetworkRequest.of(this)
            .requestDramaReward(type, isFirst, callback)
        SpConfig.putBoolean("KEY_IS_FIRST_START_APP", false)
    }
}
