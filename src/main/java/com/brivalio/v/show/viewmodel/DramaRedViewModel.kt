/*
 * requestRed and requestUnlock share one callback, answer, so redBeanData carries whichever answer
 * arrived last. A failure shows the error as a toast and leaves the value unchanged.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestManager
import unnamed.ToastHelper2

/** The reward-video unlock: a red id after the video, then the unlock that uses it; both answer in redBeanData. */
class DramaRedViewModel : BaseViewModel() {
    private val redBean = MutableLiveData<DramaRedBean?>()
    private val requests = RequestManager.get(this)
    /**
     * The answer is stored as it comes, null included, so observers must handle null.
     */
    private val answer = RequestManagerFailKT<DramaRedBean>({ redBean.value = it }, { e: RequestError -> ToastHelper2.showToast(e.message) })

    /**
     * This returns the mutable LiveData itself, so callers can also set or clear it.
     */
    fun redBeanData(): MutableLiveData<DramaRedBean?> = redBean

    fun requestRed(type: String, rate: String, scene: String, adEcpm: String?, extra: String) {
        requests.requestRed(type, rate, scene, adEcpm, extra, answer)
    }

    fun requestUnlock(type: String, adEcpm: String, redId: String, extra: String, dramaId: String, jiShu: String) {
        requests.requestUnlock(type, adEcpm, redId, extra, dramaId, jiShu, answer)
    }
}
