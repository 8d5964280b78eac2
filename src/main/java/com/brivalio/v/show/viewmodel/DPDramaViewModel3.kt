/*
 * Backs a drama screen. The category list or a failure message is published through LiveData.
 * Active, startup, user-action and active-info requests are handed to RequestManager with the
 * caller's callbacks. Two preference values are read and written directly: a date string that
 * shows whether something was first shown today, and a flag marking the app's first start.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.bean.RedPacketBean
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.common.bean.drama.DramaUserActionBean
import com.garrilix.common.network.NetworkHelper
import com.garrilix.common.network.mvvm.DramaRequest
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import io.reactivex.Observable
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DateUtils
import unnamed.RequestManager
import unnamed.SpConfig

class DPDramaViewModel3 : BaseViewModel() {

    val redPacketLiveData = MutableLiveData<RedPacketBean>()
    val fenleiLiveData = MutableLiveData<DramaFenleiBean>()
    val titleLiveData = MutableLiveData<String>()
    var firstLaunch: Boolean = true
    private val network = NetworkHelper()


    fun requestGetDramaFenlei() {
        RequestManager.get(this)
            .requestDramaFenlei(
                RequestManagerFailKT<DramaFenleiBean>(onSuccess = fun(data: DramaFenleiBean?) {
                    // On success the body is posted as is; on failure the error message goes to
                    // titleLiveData instead, so observers can tell the outcomes apart by which
                    // LiveData changes.
                    fenleiLiveData.value = data
                }, onFail = {
                    titleLiveData.value = it.message
                })
            )
    }


    var reportObservable: Observable<Any>? = null
    var backgroundObservable: Observable<Any>? = null
    fun reportActive(time: Long, callback: DramaRequest.Callback<ActiveReportingBean>) {
        RequestManager.get(this)
            .reportActive(time, callback = callback)
    }

    var hasPendingBackground = false;

    fun requestUserAction(
        dramaId: String,
        callback: DramaRequest.Callback<DramaUserActionBean>
    ) {
        // Always sends the literal "0" as the second argument along with the drama id.
        RequestManager.get(this)
            .requestUserAction(dramaId, "0", callback = callback)

    }

    /**
     * Compares the stored date with today's date in yyyy-MM-dd. A missing key reads as the empty
     * string, so the result is true until saveFirstShowDate stores today.
     */
    fun isFirstShowToday(): Boolean {
        val value = SpConfig.getString("KEY_DAY_FIRST_SHOW_CPAD", "")
        val currentDate = DateUtils.format("yyyy-MM-dd")
        return value != currentDate
    }

    var hasPendingReport = false

    /**
     * Must run after the first showing for isFirstShowToday to return false for the rest of that
     * day.
     */
    fun saveFirstShowDate() {
        val currentDate = DateUtils.format("yyyy-MM-dd")
        SpConfig.put("KEY_DAY_FIRST_SHOW_CPAD", currentDate)

    }

    /**
     * The first call ever sends isNew 1, and every later call sends 0.
     */
    fun reportStartup(type: Int, callback: DramaRequest.Callback<ActiveReportingBean>) {
        val isFirstStart = SpConfig.getBoolean("KEY_IS_FIRST_START_APP", true)
        val isNew = if (isFirstStart) 1 else 0
        RequestManager.get(this)
            .reportStart(type, isNew, callback = callback)
        // The flag is written right after the request is issued, not inside the callback, so later
        // calls send 0 whatever the first request's outcome.
        SpConfig.put("KEY_IS_FIRST_START_APP", false)
    }

    /**
     * Forwards the caller's callback unchanged; nothing in this class changes on the response.
     */
    fun requestActiveInfo(callback: DramaRequest.Callback<Any>) {
        RequestManager.get(this).requestActiveInfo(callback)
    }


}
