package unnamed

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.bean.AdRewardBean
import com.garrilix.common.bean.YzgzinfoBean
import com.garrilix.common.bean.drama.DramaBean
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.common.bean.drama.DramaFenleiDramaListBean
import com.garrilix.common.bean.drama.DramaFindListBean
import com.garrilix.common.bean.drama.DramaGoodRecommendListBean
import com.garrilix.common.bean.drama.DramaUserActionBean
import com.garrilix.common.bean.drama.DramasListBean
import com.garrilix.common.model.videoshow.YiDunVerifyModel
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

    /** One page of a drama's episodes with their video addresses. */
    fun requestEpisodes(dramaId: String, page: Int, pageSize: Int, callback: Callback<DramasListBean>) {
        post("drama/episodes", mapOf("drama_id" to dramaId, "page" to page, "page_size" to pageSize), DramasListBean::class.java, callback)
    }

    /** One page of the recommend feed's trailers. */
    fun requestDiscover(page: Int, pageSize: Int, callback: Callback<DramaFindListBean>) {
        post("drama/discover", mapOf("page" to page, "page_size" to pageSize), DramaFindListBean::class.java, callback)
    }

    /** The episode (current, 0-based) the user watched last of the drama, to resume at. */
    fun requestResumeIndex(dramaId: String, callback: Callback<DramaBean>) {
        post("drama/resume_index", mapOf("drama_id" to dramaId), DramaBean::class.java, callback)
    }

    /** An episode (0-based) began to play: it becomes the drama's place in the watch history. */
    fun reportPlay(dramaId: String, position: String, callback: Callback<Any>) {
        post("drama/report_play", mapOf("drama_id" to dramaId, "position" to position), Any::class.java, callback)
    }

    /** Unlocks an episode (0-based) with one of the drama's unlock credits. */
    fun unlockEpisode(dramaId: String, index: Int, callback: Callback<Any>) {
        post("drama/unlock", mapOf("drama_id" to dramaId, "index" to index), Any::class.java, callback)
    }

    /** The user watched an unlock ad to its reward for the drama's episode. */
    fun reportAdWatched(dramaId: String, index: Int, callback: Callback<Any>) {
        post("drama/ad_watched", mapOf("drama_id" to dramaId, "index" to index), Any::class.java, callback)
    }

    /** Claims the unlock credits a watched ad earned on the drama (ad_unlock_num; shengyu_lock_num after). */
    fun requestAdUnlockNum(dramaId: String, callback: Callback<DramaUserActionBean>) {
        post("drama/ad_unlock_num", mapOf("drama_id" to dramaId), DramaUserActionBean::class.java, callback)
    }

    /** Claims the money and exp a watched ad earned; from: where the ad was watched. */
    fun requestAdReward(from: String, extra: String, callback: Callback<AdRewardBean>) {
        post("reward/ad", mapOf("from" to from, "extra" to extra), AdRewardBean::class.java, callback)
    }

    /** The captcha the drama's unlock asks for now (none when yzgz_info.captcha_id is empty), and the reward hint. */
    fun getYzgzInfo(dramaId: String, callback: Callback<YzgzinfoBean>) {
        post("drama/yzgz_info", mapOf("drama_id" to dramaId), YzgzinfoBean::class.java, callback)
    }

    /** How the captcha id (yzgz_info.id) ended: success 1 passed, 0 failed. */
    fun reportYz(id: String, success: String, callback: Callback<Any>) {
        post("captcha/report", mapOf("id" to id, "success" to success), Any::class.java, callback)
    }

    /** Has the backend check a Yidun validate token for captchaId in a scene. */
    fun verifyYidun(validate: String, captchaId: String, scene: String, callback: Callback<YiDunVerifyModel.Result>) {
        post("captcha/verify", mapOf("validate" to validate, "captcha_id" to captchaId, "scene" to scene),
            YiDunVerifyModel.Result::class.java, callback)
    }

    companion object {
        fun get(owner: ViewModel): RequestManager {
            val manager = RequestManager()
            owner.addCloseable(Closeable { manager.cleared = true })
            return manager
        }
    }
}
