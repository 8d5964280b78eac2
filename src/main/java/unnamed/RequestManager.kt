package unnamed

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.bean.AdRewardBean
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.RedPacketBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.WithdrawPageBean
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.YzgzinfoBean
import com.garrilix.common.bean.drama.DramaBean
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.common.bean.drama.DramaFenleiDramaListBean
import com.garrilix.common.bean.drama.DramaFindListBean
import com.garrilix.common.bean.drama.DramaGoodRecommendListBean
import com.garrilix.common.bean.drama.DramaHomeBean
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.bean.drama.DramaUserActionBean
import com.garrilix.common.bean.drama.DramasListBean
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.bean.drama.GetVedioIdsBean
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.mvvm.DramaRequest
import com.brivalio.v.show.viewmodel.DPDramaHistoryViewModel
import com.google.gson.JsonObject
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
    fun reportStart(type: Int, isNew: Int, callback: Callback<ActiveReportingBean>) {
        post("report/startup", mapOf("type" to type, "is_new" to isNew), ActiveReportingBean::class.java, callback)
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

    /** The theatre list's home data: balances, the sign-in switches, its ad rules. */
    fun requestDramaHomePage(callback: Callback<DramaHomeBean>) {
        post("drama/home", emptyMap(), DramaHomeBean::class.java, callback)
    }

    /** The drama ids the theatre list shows first. */
    fun requestVedioIds(callback: Callback<GetVedioIdsBean>) {
        post("drama/video_ids", emptyMap(), GetVedioIdsBean::class.java, callback)
    }

    /** A drama's state in the content-SDK player: open episodes (from 1), what an unlock gives, balances. */
    fun requestDramaDetail(dramaId: String, callback: Callback<HomePageBean>) {
        post("drama/detail", mapOf("drama_id" to dramaId), HomePageBean::class.java, callback)
    }

    /** After a reward video (type "1"): a red id for one unlock. */
    fun requestRed(type: String, rate: String, scene: String, adEcpm: String?, extra: String, callback: Callback<DramaRedBean>) {
        post("drama/red", mapOf("type" to type, "rate" to rate, "scene" to scene, "ad_ecpm" to adEcpm, "extra" to extra),
            DramaRedBean::class.java, callback)
    }

    /** Unlocks the drama's episodes jiShu ("5,2,3", from 1) with a red id; answers the open episodes and the reward. */
    fun requestUnlock(type: String, adEcpm: String, redId: String, extra: String, dramaId: String, jiShu: String, callback: Callback<DramaRedBean>) {
        post("drama/red", mapOf("type" to type, "ad_ecpm" to adEcpm, "red_id" to redId, "extra" to extra, "drama_id" to dramaId, "ji_shu" to jiShu),
            DramaRedBean::class.java, callback)
    }

    /** Claims a 追剧 red packet (gold and yb). */
    fun requestZqjRed(callback: Callback<DramaRedBean>) {
        post("drama/zqj_red", emptyMap(), DramaRedBean::class.java, callback)
    }

    /** The 7-day sign-in (sign_data). */
    fun requestNewerSignIn(callback: Callback<NewerSevenSignInBean.Result>) {
        post("sign/info", emptyMap(), NewerSevenSignInBean.Result::class.java, callback)
    }

    /** Signs today in; answers the money it gave and the new sign_data. */
    fun signIn(callback: Callback<NewerSevenSignInBean.Result>) {
        post("sign/in", emptyMap(), NewerSevenSignInBean.Result::class.java, callback)
    }

    /** Whether this user is the RTA campaign's target. */
    fun requestRtaIsTarget(callback: Callback<RtaIsTargetBean>) {
        post("rta/check", emptyMap(), RtaIsTargetBean::class.java, callback)
    }

    /** The RTA target's gift withdraw ({money}). */
    fun requestRtaWithdraw(callback: Callback<JsonObject>) {
        post("rta/withdraw", emptyMap(), JsonObject::class.java, callback)
    }

    /** The new user's red packet (hongbao_gold, in coins). */
    fun requestNewUserRedPacket(callback: Callback<RedPacketBean>) {
        post("user/new_red", emptyMap(), RedPacketBean::class.java, callback)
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

    /** The wallet's numbers: balances, today's counts and the withdraw items. */
    fun requestRedPaper(callback: Callback<RedPaperModel.Result>) {
        post("wallet/red_paper", emptyMap(), RedPaperModel.Result::class.java, callback)
    }

    /** Withdraws item id of kind ("1" red packet, "2" yb) to account ("1" WeChat, "2" Alipay); answers money, pay_type. */
    fun withdraw(kind: String, id: String, account: String, realType: String, callback: Callback<Map<String, Any>>) {
        post("wallet/withdraw", mapOf("kind" to kind, "id" to id, "account" to account, "real_type" to realType),
            Map::class.java, callback)
    }

    /** Has the backend check a Yidun captcha's validate token for the wallet's captcha. */
    fun verifyWithdrawCaptcha(validate: String, captchaId: String, callback: Callback<YiDunVerifyModel.Result>) {
        post("wallet/captcha_verify", mapOf("validate" to validate, "captcha_id" to captchaId),
            YiDunVerifyModel.Result::class.java, callback)
    }

    /** Has the backend check a one-tap phone token pair. */
    fun verifyPhone(token: String?, accessToken: String?, callback: Callback<Any>) {
        post("wallet/phone_verify", mapOf("yd_token" to token, "access_token" to accessToken), Any::class.java, callback)
    }

    /** Has the backend text a code to phone; verifySms checks it. */
    fun sendSms(phone: String, callback: Callback<Any>) {
        post("wallet/sms_send", mapOf("phone" to phone), Any::class.java, callback)
    }

    fun verifySms(phone: String, code: String, callback: Callback<Any>) {
        post("wallet/sms_verify", mapOf("phone" to phone, "code" to code), Any::class.java, callback)
    }

    /** Binds WeChat to the account with the code of its authorization. */
    fun bindWechat(code: String, callback: Callback<Any>) {
        post("user/wechat_login", mapOf("code" to code), Any::class.java, callback)
    }

    /** Binds Alipay to the account with the code of its authorization. */
    fun bindAlipay(code: String, callback: Callback<Any>) {
        post("wallet/alipay_bind", mapOf("code" to code), Any::class.java, callback)
    }

    /** Reports a reward ad of type that rewarded for code, for the backend to verify and count; answers count, unlocked. */
    fun verifyReward(type: Int, code: Int, callback: Callback<Map<String, Any>>) {
        post("reward/verify", mapOf("type" to type, "code" to code), Map::class.java, callback)
    }

    /** The wallet popup: the balance, the exp to the next level and the withdraw tiers. */
    fun requestWithdrawPage(callback: Callback<WithdrawPageBean>) {
        post("wallet/tixian_page", emptyMap(), WithdrawPageBean::class.java, callback)
    }

    /** Withdraws a popup tier (type "tier") or a lottery prize (type "lottery"), as WithdrawHandler submits it; answers the payout. */
    fun tixian(money: String, withdrawId: String, type: String, prepay: String, payType: String, callback: Callback<WithdrawResult>) {
        post("wallet/tixian", mapOf("money" to money, "withdraw_id" to withdrawId, "type" to type, "prepay" to prepay, "pay_type" to payType),
            WithdrawResult::class.java, callback)
    }

    /** The popup's earn ad rewarded: the money and exp it paid. */
    fun earn(callback: Callback<AdRewardBean>) {
        post("wallet/earn", emptyMap(), AdRewardBean::class.java, callback)
    }

    /** The nine-cell lottery: action "1" its grid, "2" a draw (the winning cell, its prize and what its payout asks). */
    fun requestLottery(type: String, action: String, callback: Callback<NineLotteryBean>) {
        post("lottery/nine", mapOf("type" to type, "action" to action), NineLotteryBean::class.java, callback)
    }

    companion object {
        fun get(owner: ViewModel): RequestManager {
            val manager = RequestManager()
            owner.addCloseable(Closeable { manager.cleared = true })
            return manager
        }
    }
}
