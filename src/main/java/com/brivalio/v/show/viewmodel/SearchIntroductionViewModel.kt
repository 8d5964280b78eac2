package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestManager

/** The categories the search page offers to browse while there is no result. */
class SearchIntroductionViewModel : BaseViewModel() {
    val fenleiResult = MutableLiveData<DramaFenleiBean>()

    fun loadFenlei() {
        RequestManager.get(this).requestDramaFenlei(RequestManagerFailKT(onSuccess = { data ->
            data?.let { fenleiResult.value = it }
        }))
    }
}
