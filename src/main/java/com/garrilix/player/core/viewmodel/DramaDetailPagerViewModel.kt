package com.garrilix.player.core.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramasListBean
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestManager

/** Loads the episodes of the drama dramaId from the backend, a page at a time. */
class DramaDetailPagerViewModel : BaseViewModel() {
    var dramaId: String = ""
    val pageResult = MutableLiveData<EpisodePageResult<DramasListBean.Data>>()
    private var page = 0

    /** refresh: from the first page again; otherwise the page after the last one loaded. */
    fun loadData(refresh: Boolean) {
        val next = if (refresh) 1 else page + 1
        RequestManager.get(this).requestEpisodes(dramaId, next, PAGE_SIZE, RequestManagerFailKT({ bean: DramasListBean? ->
            page = next
            pageResult.value = EpisodePageResult(true, refresh, bean?.data_list.orEmpty())
        }, {
            pageResult.value = EpisodePageResult(false, refresh, emptyList())
        }))
    }

    companion object {
        /** A whole drama fits one page. */
        const val PAGE_SIZE = 100
    }
}
