package unnamed

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.bean.drama.DramaBean
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.common.bean.drama.DramaFenleiDramaListBean
import com.garrilix.common.bean.drama.DramaGoodRecommendListBean
import com.garrilix.common.bean.drama.DramaUserActionBean
import com.garrilix.common.network.mvvm.DramaRequest
import com.brivalio.v.show.viewmodel.DPDramaHistoryViewModel
import java.io.Closeable

/** The app's backend calls; one got for a ViewModel drops its answers once that ViewModel is cleared. */
class RequestManager : DramaRequest() {
    @Volatile
    private var cleared = false

    override fun isActive(): Boolean = !cleared

    /** The drama categories. */
    fun requestDramaFenlei(callback: Callback<DramaFenleiBean>) {
        post("drama/fenlei", emptyMap(), DramaFenleiBean::class.java, callback)
    }

    /** time: seconds in the foreground since the last report. */
    fun reportActive(time: Long, callback: Callback<ActiveReportingBean>) {
        post("report/active", mapOf("time" to time), ActiveReportingBean::class.java, callback)
    }

    /** type 1: a cold start; 2: back after a long time away. isNew: 1 on the install's first start. */
    fun reportStart(time: Int, isNew: Int, callback: Callback<ActiveReportingBean>) {
        post("report/startup", mapOf("type" to time, "is_new" to isNew), ActiveReportingBean::class.java, callback)
    }

    /** The user's actions on a drama (unlocked episodes, unlock credits, …). */
    fun requestUserAction(dramaId: String, type: String, callback: Callback<DramaUserActionBean>) {
        post("drama/user_action", mapOf("drama_id" to dramaId, "type" to type), DramaUserActionBean::class.java, callback)
    }

    /** The drama watched last, or null. */
    fun requestLastWatch(callback: Callback<DramaBean>) {
        post("user/last_watch", emptyMap(), DramaBean::class.java, callback)
    }

    /** The user's exp and level (total_exp, next_level_exp); grants nothing. */
    fun requestLevelInfo(callback: Callback<ActiveReportingBean>) {
        post("user/active_info", emptyMap(), ActiveReportingBean::class.java, callback)
    }

    /** One page of the dramas whose title or introduction holds keyword. */
    fun searchDrama(keyword: String, page: Int, pageSize: Int, callback: Callback<DramaFenleiDramaListBean>) {
        post("drama/search", mapOf("keyword" to keyword, "page" to page, "page_size" to pageSize),
            DramaFenleiDramaListBean::class.java, callback)
    }

    /** The dramas recommended to the user. */
    fun requestGoodRecommend(callback: Callback<DramaGoodRecommendListBean>) {
        post("drama/recommend", emptyMap(), DramaGoodRecommendListBean::class.java, callback)
    }

    /** The user's watch history, newest first. */
    fun requestWatchHistory(callback: Callback<DPDramaHistoryViewModel.HistoryList>) {
        post("user/watch_history", emptyMap(), DPDramaHistoryViewModel.HistoryList::class.java, callback)
    }

    fun requestActiveInfo(callback: Callback<Any>) {
        post("user/active_info", emptyMap(), Any::class.java, callback)
    }

    companion object {
        fun get(owner: ViewModel): RequestManager {
            val manager = RequestManager()
            owner.addCloseable(Closeable { manager.cleared = true })
            return manager
        }
    }
}
