/*
 * Builds a drama feed from the DP SDK and publishes it, with sign-in, home page, red packet and
 * RTA results, through LiveData. loadDramaList first asks the server for an id list and stores it
 * in watchedIds. A non-empty list is fetched in one call by requestDrama2; otherwise
 * requestAllDrama2 pages through all dramas, dropping any id found in watchedIds. buildItems keeps
 * watchedCount across calls, so column and placeholder positions carry on from page to page until
 * a refresh resets the count, the page and hasMore. refreshHistory parses stored watch records off
 * the main thread and posts them to dramaList.
 */
package com.brivalio.v.show.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.RedPacketBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.drama.DramaHomeBean
import com.garrilix.common.bean.drama.GetVedioIdsBean
import com.garrilix.common.network.ApiClient
import com.garrilix.mvvm.room.manager.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import com.garrilix.common.network.mvvm.RequestError
import unnamed.AppConfigHolder
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import unnamed.DramaListItem
import unnamed.DramaListState
import unnamed.DebugLog
import unnamed.RequestManager
import com.blankj.utilcode.util.ThreadUtils

/**
 * 穿山甲剧场
 */
class DPDramaViewModel2 : BaseViewModel() {
    private val tag = "DPDramaViewModel2"

    // 保存当前的页码
    private var page = 1
    /**
     * Cleared when requestDrama2 succeeds; while false, loadDramaList skips the id request and
     * pages with isRefresh set to false.
     */
    private var hasMore = true
    private val pageSize = 10
    /**
     * Set true when a request starts, and false when the SDK has not started.
     */
    private val loadingState = MutableLiveData<Boolean>()
    private val listState = MutableLiveData<DramaListState<DramaListItem>>()
    private val dramaList = MutableLiveData<List<DPDrama>>()

    private val signInData = MutableLiveData<NewerSevenSignInBean>()
    private val homeData = MutableLiveData<DramaHomeBean>()
    private val redPacketData = MutableLiveData<RedPacketBean>()
    private val rtaTargetData = MutableLiveData<RtaIsTargetBean>()
    private var signInJob: Job? = null
    /**
     * Blocks overlapping sign-in calls; either response or the 4-second timer clears it.
     */
    private var loading = false
    // 已构建的剧集条数，决定所在列和插入位置
    private var watchedCount = 0
    /**
     * Filled from the id response; it is the request list for requestDrama2 and the exclusion set
     * for filterWatched.
     */
    private val watchedIds = arrayListOf<Long>()
    private val apiClient = ApiClient

    // 首个插入项的位置，以及之后插入的间隔
    private var firstAdPosition = 6
    private var adInterval = 16

    private fun requestDrama2(isRefresh: Boolean) {
        if (DPSdk.isStartSuccess()) {
            loadingState.value = true
            // Requests exactly the dramas whose ids are in watchedIds, with no paging.
            DPSdk.factory().requestDrama(getIdList(), object : IDPWidgetFactory.DramaCallback {
                override fun onSuccess(dramas: MutableList<DPDrama>?, extra: MutableMap<String, Any>?) {
                    if(isRefresh){
                        setWatchedCount(0)
                    }
                    // The id path returns everything at once, so the next loadDramaList goes to
                    // paging.
                    setHasMore(false)
                    val itemList = buildItems(dramas)
                    listState.value =
                        DramaListState(true, isRefresh, isRefresh && (dramas?.isEmpty() == true), true, itemList).also {
                            DebugLog.log(tag, Gson().toJson(it))
                        }
                }

                override fun onError(code: Int, msg: String) {
                    listState.value = DramaListState(false, isRefresh)
                }

            })
        } else {
            loadingState.value = false
        }
    }

    private fun requestAllDrama2(isRefresh: Boolean
    ) {
        if (DPSdk.isStartSuccess()) {
            loadingState.value = true
            DPSdk.factory().requestAllDrama(
                page,
                pageSize,
                true,
                object : IDPWidgetFactory.DramaCallback {
                    override fun onSuccess(list: MutableList<DPDrama>?, extra: MutableMap<String, Any>?) {
                        // Advances on every success, including pages that filter to empty, so the
                        // retry below asks for the next page.
                        page++
                        if(isRefresh){
                            setWatchedCount(0)
                        }
                        val newList=filterWatched(list)
                       // Retries when the raw page had dramas but all were filtered out; e.g. 10
                       // dramas all in watchedIds trigger a request for page + 1. It stops on an
                       // empty page or one keeping at least one drama.
                       if( (list?.size?:0)>0&& (newList?.size?:0)==0){
                            Log.e(tag,"过滤后是空的，继续请求")
                           requestAllDrama2(isRefresh)
                           return
                        }
                        val itemList = buildItems(newList)
                        // Uses the unfiltered size: a full page of 10 means more may follow, while
                        // 7 marks the last page. This local only feeds the list state, not the
                        // hasMore field.
                        val hasMore = pageSize <= (list?.size ?: 0)
                        listState.value = DramaListState(true, isRefresh, isRefresh && (list?.isEmpty() == true), hasMore, itemList)
                    }

                    override fun onError(code: Int, msg: String?) {
                        listState.value = DramaListState(false, isRefresh)
                    }


                })
        } else {
            loadingState.value = false
        }
    }

    /**
     * Converts dramas to list items, counting each one in watchedCount so positions continue
     * across calls.
     */
    fun buildItems(dramas: List<DPDrama>?): ArrayList<DramaListItem> {
        val list = arrayListOf<DramaListItem>()
        dramas?.let {
            for (i in dramas.indices) {
                watchedCount++
                val drama = dramas[i]
                // The column alternates 0, 1, 0... starting at 0 for the first drama after a
                // reset; 12 is the drama item type.
                list.add(DramaListItem((watchedCount - 1) % 2, 12, drama))
                // With firstAdPosition 6 and adInterval 16, a type 11 item with no drama follows
                // the 6th, 22nd and 38th drama. Counts below 6 give a negative remainder, so no
                // item is added there.
                if (watchedCount == firstAdPosition || (watchedCount - firstAdPosition) % adInterval == 0) {
                    list.add(DramaListItem(itemType = 11, drama = null))
                }
            }
        }
        return list
    }

    fun setPage(value: Int) {
        page = value
    }

    /**
     * 签到
     */
    fun requestSignInData() {
        // A call made while loading is dropped, not queued.
        if (loading) return
        loading = true
        // 取消上一次的超时任务
        if (signInJob != null && signInJob?.isCancelled == false) {
            signInJob?.cancel()
        }
        // 4秒后自动解除加载标记
        signInJob = viewModelScope.launch {
            delay(4000)
            loading = false
        }

        // Both callbacks clear loading, so the next call can go before the timer ends.
        RequestManager.get(this)
            .requestNewerSignIn(
                RequestManagerFailKT(
                    onSuccess = {
                        loading = false
                        signInData.value = it?.sign_data
                    },
                    onFail = {
                        loading = false
                        signInData.value = null
                    }
                )
            )
    }

    fun getWatchedIds(): ArrayList<Long> = watchedIds

    fun getHomeData() = homeData

    /**
     * A refresh restarts at page 1 and re-enables the id request.
     */
    fun loadDramaList(isRefresh: Boolean = false) {

        if (isRefresh) {
            setPage(1)
            setHasMore(true)
        }
        if (hasMore) {
            requestGetVedioIds(
                {
                    getWatchedIds().apply {
                        // Cleared first so watchedIds holds only the latest response.
                        clear()
                        if (!it?.id_list.isNullOrEmpty()) {
                            this.addAll(it!!.id_list)
                            Log.d(tag, "onSuccess() called with: ids:${getIdList()}")
                            requestDrama2(isRefresh)
                        } else {
                            requestAllDrama2(isRefresh) // 没有id时直接分页加载，刷新与否照旧
                        }
                    }
                },
                {
                    listState.value = DramaListState(false, isRefresh)
                }
            )

        } else {
            // Once hasMore is false, paging goes on without fetching ids again and is never
            // treated as a refresh.
            requestAllDrama2(false)

        }
    }

    /**
     * Passes both callbacks to RequestManager unchanged.
     */
    fun requestGetVedioIds(onSuccessCallback: (GetVedioIdsBean?) -> Unit, onFailedCallback: (RequestError) -> Unit) {
        RequestManager.get(this)
            .requestVedioIds(
                RequestManagerFailKT(
                    onSuccessCallback, onFailedCallback
                )
            )
    }

    fun getDramaList(): MutableLiveData<List<DPDrama>> = dramaList

    /**
     * A null response or a failure leaves the previous homeData value in place.
     */
    fun requestHomeData() {
        RequestManager.get(this)
            .requestDramaHomePage(
                RequestManagerFailKT(
                    onSuccess = {
                        if (it != null) homeData.value = it
                    }, onFail = {}
                )
            )
    }

    fun getRtaTargetData() = rtaTargetData


    fun refreshHistory() {
        val gson = GsonBuilder().create()

        // The database read and JSON parsing run on the IO dispatcher. Each record's json becomes
        // one DPDrama, in the order the DAO returns them.
        viewModelScope.launch(Dispatchers.IO) {
            val list = mutableListOf<DPDrama>()
            val data = DatabaseManager.database().watchRecordDao().getAll()
            for (item in data) {
                val json = item.json
                val drama = gson.fromJson(json, DPDrama::class.java)
                list.add(drama)
            }
            // Switches to the UI thread before setting value, as LiveData requires.
            ThreadUtils.runOnUiThread {
                getDramaList().value = list
            }

        }
    }

    fun setWatchedCount(value: Int) {
        watchedCount = value
    }

    private fun getIdList(): List<Long> = watchedIds

    fun getPageSize() = pageSize

    /**
     * Returns null for null input; otherwise a new list with every drama whose id is in watchedIds
     * removed.
     */
    fun filterWatched(list: List<DPDrama>?): List<DPDrama>? {
        val ids = getIdList()
        return list?.filter {
            val containsFlag = ids.contains(it.id)
            if (containsFlag) Log.d(tag, "过滤： ${it?.id}")
            !containsFlag
        }?.toMutableList()

    }


    fun getSignInData() = signInData

    fun getListResult() = listState

    fun getPage() = page

    fun setHasMore(value: Boolean) {
        hasMore = value
    }

    fun getLoadingState() = loadingState

    fun requestRtaTarget() {
        RequestManager.get(this)
            .requestRtaIsTarget(RequestManagerFailKT(
                {
                    // Writes the flag into the shared app config before publishing, defaulting to
                    // false when the response is null.
                    AppConfigHolder.appConfig.is_rta_target = it?.is_rta_target ?: false
                    rtaTargetData.value = it
                },
                { rtaTargetData.value = null})
            )
    }

    fun requestRedPacket() {
        RequestManager.get(this)
            .requestNewUserRedPacket(
                RequestManagerFailKT(
                    {
                        // A null success leaves redPacketData unchanged, while a failure sets it
                        // to null.
                        if (it != null) redPacketData.value = it
                    },
                    { redPacketData.value = null }
                )
            )
    }

    fun getRedPacketData() = redPacketData


}
