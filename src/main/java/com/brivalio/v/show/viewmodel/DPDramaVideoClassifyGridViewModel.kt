/*
 * Pages through dramas for one classifyId, 16 at a time, using a lazily created DramaRequest. Each
 * response is converted to DramaGridItem rows and posted to gridLiveData. A running count spans
 * all pages since the last refresh, so the spanType of the rows keeps alternating from one page to
 * the next. Unlock counts go through the same request object, with the caller's callback.
 */
package com.brivalio.v.show.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.garrilix.common.bean.drama.DramaFenleiDramaListBean
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.common.bean.drama.DramaSvipDramaUnlockNumBean
import com.garrilix.common.network.mvvm.DramaRequest
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DramaGridItem
import unnamed.DramaGridResult

class DPDramaVideoClassifyGridViewModel : BaseViewModel() {

    /**
     * Next page to send. It is reset to 1 on refresh and raised only after a successful response.
     */
    var page: Int = 1
    private val pageSize = 16
    /**
     * Number of items converted since the last successful refresh; toGridItems reads and raises it
     * to choose each spanType.
     */
    private var count = 0
    fun setCount(count: Int) {
        this.count = count
    }

    var classifyId: Int = 0

    fun setLoading(loading: Boolean) {
    }

    /**
     * A null list returns an empty list and leaves count unchanged. Each item raises count first,
     * then takes spanType (count - 1) % 2, with a fixed adPosition of 12. Example: count 0 and
     * three items give 0, 1, 0 and leave count at 3, so the next page starts at 1.
     */
    fun toGridItems(list: MutableList<DramaHomeItemBean>?): ArrayList<DramaGridItem> {
        val items = ArrayList<DramaGridItem>()
        list ?: return items


        for (index in list.indices) {
            count++
            val item = list[index]
            // alternates the column as items are appended across pages
            val spanType = (count - 1) % 2
            items += DramaGridItem(
                spanType = spanType,
                adPosition = 12,
                data = item,
            )
        }
        return items
    }

    val gridLiveData = MutableLiveData<DramaGridResult<DramaGridItem>>()


    /**
     * Shared by requestDramasList and queryUnlockNum.
     */
    val request by lazy {
        DramaRequest()
    }

    fun requestDramasList(isRefresh: Boolean) {

        // classifyId must be set before calling; the request reads it when it is built here.
        if (isRefresh) {
            page = 1
        }

        Log.d(
            "DPDramaVideoHomeClassifyFragment",
            "requestDramasList() called with: isRefresh = $isRefresh ${page},$pageSize,$classifyId"
        )

        request.requestDramaList(
            page.toString(),
            pageSize.toString(),
            classifyId.toString(),
            RequestManagerFailKT<DramaFenleiDramaListBean>(onSuccess = fun(data: DramaFenleiDramaListBean?) {
                Log.d(
                    "DPDramaVideoHomeClassifyFragment",
                    "requestDramasList() called ${GsonUtils.toJson(data)}}"
                )

                page++

                if (isRefresh) {
                    // The count must be reset before toGridItems runs, or a refreshed grid would
                    // continue the alternation of the previous list.
                    setCount(0)
                }

                setLoading(false)

                val dataList = data?.data_list

                val listData = toGridItems(dataList)

                // isNoMore compares last_page with current_page, each defaulting to 0. Example: 3
                // and 3 give true, and a null body gives 0 <= 0, also true. isEmpty needs a
                // non-null, empty data_list, so a null body reports isEmpty false.
                gridLiveData.value = DramaGridResult(
                    success = true,
                    isRefresh = isRefresh,
                    isEmpty = dataList != null && dataList.isEmpty(),
                    isNoMore = (data?.last_page ?: 0) <= (data?.current_page ?: 0),
                    isEmptyAfterRefresh = isRefresh && (dataList != null && dataList.isEmpty()),
                    data = listData,
                )

            }, onFail = fun(error: RequestError) {
                setLoading(false)
                Log.e("DPDramaVideoHomeClassifyFragment", "requestDramasList() called 失败了 }}")

                // Failure leaves page and count untouched, so a retry asks for the same page and
                // continues the same alternation.
                gridLiveData.value = DramaGridResult(
                    success = false,
                    isRefresh = isRefresh,
                )
            })
        )
    }


    /**
     * Passes the id and the caller's callback straight to the shared DramaRequest; no LiveData is
     * updated.
     */
    fun queryUnlockNum(
        compilationsId: String,
        callback: DramaRequest.Callback<DramaSvipDramaUnlockNumBean>
    ) {
        request.queryUnlockNum(
            compilationsId, callback = callback
        )
    }
}
