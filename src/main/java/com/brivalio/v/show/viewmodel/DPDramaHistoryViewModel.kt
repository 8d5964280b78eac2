package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramaBean
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestManager

/** The user's watch history, as the backend keeps it. */
class DPDramaHistoryViewModel : BaseViewModel() {
    /** A drama the user watched: when (ms) and where (drama.current, 0-based) they left it. */
    class HistoryItem {
        var time: Long = 0
        var drama: DramaBean = DramaBean()
    }

    class HistoryList {
        var list: MutableList<HistoryItem>? = null
    }

    /** Newest first; an empty list when nothing was watched or the request failed. */
    val historyLiveData = MutableLiveData<List<HistoryItem>>()

    fun requestHistory() {
        RequestManager.get(this).requestWatchHistory(RequestManagerFailKT(onSuccess = { data ->
            historyLiveData.value = data?.list ?: emptyList()
        }, onFail = {
            historyLiveData.value = emptyList()
        }))
    }
}
