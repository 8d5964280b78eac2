/*
 * Holds the pending-report state that ExpTipHolder reads and clears, and forwards runtime and
 * start reports to RequestManager with the caller's callback.
 */
package com.brivalio.v.show.ui.fragment.holder

import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.network.mvvm.DramaRequest

import io.reactivex.Observable

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.RequestManager
import unnamed.SpConfig

class ExpTipViewModel : BaseViewModel() {
    var hasPendingReport: Boolean = false
    var hasPendingBackground: Boolean = false
    var backgroundObservable: Observable<Any>? = null
    var reportObservable: Observable<Any>? = null

    fun reportRuntime(second: Long, callback: DramaRequest.Callback<ActiveReportingBean>) {
        RequestManager.get(this)
            .reportActive(second, callback)
    }

    fun reportReward(type: Int, callback: DramaRequest.Callback<ActiveReportingBean>) {
        // The first-start flag is read before the request and cleared right after it is issued,
        // whatever its outcome, so later calls send 0.
        val isFirst = if (SpConfig.getBoolean("KEY_IS_FIRST_START_APP", true)) 1 else 0
        RequestManager.get(this)
            .reportStart(type, isFirst, callback)
        SpConfig.put("KEY_IS_FIRST_START_APP", false)
    }
}
