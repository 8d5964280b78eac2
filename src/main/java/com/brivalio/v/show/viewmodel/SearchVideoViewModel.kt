package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramaFenleiDramaListBean
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestManager

/**
 * The search of one search page, shared by its fragments (activity-scoped): the keyword typed, and
 * the pages of dramas found for it.
 */
class SearchVideoViewModel : BaseViewModel() {
    /** A page of results; isRefresh: the first page of a keyword, which replaces the list. */
    class PageResult(val isSuccess: Boolean, val isRefresh: Boolean, val list: List<DramaHomeItemBean>)

    /** What a new keyword found: its first page, or nothing (isEmptyState). */
    class SearchState(val items: List<DramaHomeItemBean>, val isEmptyState: Boolean)

    val pageSize = 10
    private var page = 1

    /** Set by the search box; keyword is the same data, read by the result list. */
    val keywordLiveData = MutableLiveData<String?>()
    val keyword: LiveData<String?> = keywordLiveData

    val pageResult = MutableLiveData<PageResult>()
    val searchState = MutableLiveData<SearchState>()

    /** Loads the first page for keyword (isRefresh) or the page after the last one loaded. */
    fun search(isRefresh: Boolean, keyword: String?) {
        if (keyword.isNullOrBlank()) return
        if (isRefresh) page = 1
        RequestManager.get(this).searchDrama(keyword, page, pageSize, RequestManagerFailKT<DramaFenleiDramaListBean>(onSuccess = { data ->
            page++
            val list = data?.data_list ?: mutableListOf()
            pageResult.value = PageResult(true, isRefresh, list)
            if (isRefresh) searchState.value = SearchState(list, list.isEmpty())
        }, onFail = {
            pageResult.value = PageResult(false, isRefresh, emptyList())
        }))
    }
}
