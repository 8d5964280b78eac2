package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.bytedance.sdk.dp.DPDrama
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.mvvm.room.manager.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.RequestManager

/** The content-SDK player's drama: its unlock state, the episode to resume at, the local watch record. */
class DPDramaDetailViewModel : DPDramaViewModel() {
    private val homeBean = MutableLiveData<HomePageBean>()
    private val requests = RequestManager.get(this)

    fun homeBeanLiveData(): LiveData<HomePageBean> = homeBean

    /** The episode (from 1) the user watched last of the drama; the first when none or unanswered. */
    fun fetchIndex(dramaId: Long, callback: (Int) -> Unit) {
        requests.requestResumeIndex(dramaId.toString(), RequestManagerFailKT({ callback((it?.current ?: 0) + 1) }, { callback(1) }))
    }

    fun fetchDetail(dramaId: String) {
        requests.requestDramaDetail(dramaId, RequestManagerFailKT({ if (it != null) homeBean.value = it }))
    }

    /** Keeps the drama, at its current episode, in the local watch records. */
    fun updateDrama(drama: DPDrama?) {
        drama ?: return
        val record = DatabaseManager.WatchRecord(drama.id, GsonUtils.toJson(drama))
        viewModelScope.launch(Dispatchers.IO) { DatabaseManager.database().watchRecordDao().save(record) }
    }
}
