/*
 * requestRecommend posts the backend's recommended dramas to recommendLiveData, or an empty list
 * when the answer holds none.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramaGoodRecommendListBean
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestManager

/** The dramas the backend recommends. */
class DPDramGoodRecommendViewModel : BaseViewModel() {
    val recommendLiveData = MutableLiveData<MutableList<DramaGoodRecommendListBean.Data>>()

    fun requestRecommend() {
        // No fail handler is passed, so a failure posts nothing.
        RequestManager.get(this).requestGoodRecommend(RequestManagerFailKT(onSuccess = { data ->
            recommendLiveData.value = data?.list ?: mutableListOf()
        }))
    }
}
