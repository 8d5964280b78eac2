/*
 * Loads the drama category list and paged drama lists for one classify id, and publishes the
 * results through LiveData. Each list request first calls AdInsertHelper.show with the caller's
 * activity. On a refresh, paging restarts from page 1. A successful response advances the page and
 * wraps each row as an AdInsertData item. A failure sends only the error state and the refresh
 * flag.
 */
package com.brivalio.v.show.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.AdInsertData
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.common.bean.drama.DramaFenleiDramaListBean
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.brivalio.v.utils.AdInsertHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DramaPageResult
import unnamed.RequestManager

class DPDramaIntroductionViewModel : BaseViewModel() {

    /**
     * Next page to request. It is set to 1 on refresh and raised only in the success callback, so
     * a failed request retries the same page on the next call.
     */
    var page: Int = 1
    val pageSize = 10

    val fenleiLiveData = MutableLiveData<DramaFenleiBean>()
    val dramaListLiveData = MutableLiveData<DramaPageResult<AdInsertData>>()
    val backClickLiveData = MutableLiveData<Any>()
    private val adInsertHelper by lazy { AdInsertHelper() }


    /**
     * The activity is used only for the insert helper; the list request itself needs only the
     * page, the fixed page size of 10 and classifyId, all sent as strings.
     */
    fun requestDramasList(activity: Activity, isRefresh: Boolean, classifyId: Int) {
        adInsertHelper.show(activity, "剧情介绍")
        // Reset happens before the request is built, so a refresh that succeeds leaves page at 2.
        if (isRefresh) {
            page = 1
        }
        RequestManager.get(this)
            .requestDramaList(
                page.toString(),
                pageSize.toString(),
                classifyId.toString(),
                RequestManagerFailKT<DramaFenleiDramaListBean>(onSuccess = fun(data: DramaFenleiDramaListBean?) {
                    // Incremented inside the callback, so two loads issued before either returns
                    // both send the same page number.
                    page++
                    if (isRefresh) {
                        resetPage(0)
                    }

                    // A null body or a null data_list gives an empty row list rather than null,
                    // and every row gets itemType 0.
                    val rows = data?.data_list?.map {
                        AdInsertData(itemType = 0, data = it)
                    } ?: mutableListOf()

                    // isEmpty is true only for a refresh that returned no rows; an empty later
                    // page reports isEmpty false.
                    dramaListLiveData.value = DramaPageResult(
                        success = true,
                        isRefresh = isRefresh,
                        isEmpty = isRefresh && rows.isEmpty(),
                        rowItems = rows,
                    )


                }, onFail = fun(error: RequestError) {
                    // Failure results carry only success false and the refresh flag, so observers
                    // must check success before reading rows.
                    dramaListLiveData.value = DramaPageResult(
                        success = false,
                        isRefresh = isRefresh,
                    )
                })
            )
    }


    /**
     * Passes no onFail handler, so only a success updates fenleiLiveData, and it posts the body as
     * is, even when it is null.
     */
    fun requestGetDramaFenlei() {
        RequestManager.get(this)
            .requestDramaFenlei(
                RequestManagerFailKT<DramaFenleiBean>(onSuccess = fun(data: DramaFenleiBean?) {
                    fenleiLiveData.value = data
                })
            )
    }


    fun resetPage(startFromPage: Int) {

    }
}
