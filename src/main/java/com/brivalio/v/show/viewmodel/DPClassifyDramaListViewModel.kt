/*
 * Loads one category's dramas page by page. A refresh restarts at page 1, and each successful
 * answer moves page on and posts a DramaPageResult to listLiveData.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramaFenleiDramaListBean
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DramaPageResult
import unnamed.RequestManager

/** The dramas of one category, a page at a time. */
class DPClassifyDramaListViewModel : BaseViewModel() {
    /**
     * This is sent with each request, so set it before the first load.
     */
    var classifyId = 0
    private var page = 1
    private val pageSize = 10

    val listLiveData = MutableLiveData<DramaPageResult<DramaHomeItemBean>>()

    fun load(isRefresh: Boolean) {
        if (isRefresh) page = 1
        // page only advances on success, so a failed load asks for the same page again. There are
        // more pages only while current_page < last_page; for example, page 3 of 3, or a missing
        // last_page, means none. The empty flag is true only for a refresh that returns no dramas.
        RequestManager.get(this).requestDramaList(page.toString(), pageSize.toString(), classifyId.toString(),
            RequestManagerFailKT<DramaFenleiDramaListBean>(onSuccess = { data ->
                val list = data?.data_list ?: mutableListOf()
                val hasMore = (data?.current_page ?: page) < (data?.last_page ?: 0)
                page++
                listLiveData.value = DramaPageResult(true, isRefresh, isRefresh && list.isEmpty(), hasMore, list)
            }, onFail = {
                listLiveData.value = DramaPageResult(false, isRefresh)
            }))
    }
}
