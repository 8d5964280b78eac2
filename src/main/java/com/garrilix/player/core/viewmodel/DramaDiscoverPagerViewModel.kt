package com.garrilix.player.core.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramaFindBean
import com.garrilix.common.bean.drama.DramaFindListBean
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestManager

/** Loads the recommend feed's trailers from the backend, pageSize at a time. */
class DramaDiscoverPagerViewModel : BaseViewModel() {
    val pageResult = MutableLiveData<EpisodePageResult<DramaFindBean>>()
    val pageSize = 10
    private var page = 0

    /** refresh: from the first page again; otherwise the page after the last one loaded. */
    fun requestPage(refresh: Boolean) {
        val next = if (refresh) 1 else page + 1
        RequestManager.get(this).requestDiscover(next, pageSize, RequestManagerFailKT({ bean: DramaFindListBean? ->
            page = next
            pageResult.value = EpisodePageResult(true, refresh, bean?.data_list.orEmpty())
        }, {
            pageResult.value = EpisodePageResult(false, refresh, emptyList())
        }))
    }
}
