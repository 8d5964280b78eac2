package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.brivalio.v.show.ninelottery.CloseLotteryDialogNoADEvent
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.RewardCodes
import org.greenrobot.eventbus.EventBus

/** Shows reward videos; a rewarded one posts RewardEvent(type, position) on EventBus. */
object RewardAdHelper {
    fun showRewardVideo(activity: Activity?, param: RewardVideoParam) {
        activity ?: return
        val request = AdRequestBuilder(activity, param.type).config(param.position, "", "")
        BestInterFullRewardAdPresenter.getInstance(activity).show(activity, request.build(), AdInteractionListener(request))
    }

    /**
     * Shows the lottery's draw ad in scene: listener hears onAdFinish(0, scene) once it rewards. With no ad to show the
     * lottery closes without one (CloseLotteryDialogNoADEvent).
     */
    fun showInterFullRewardAd(activity: Activity, scene: String, listener: BestInterFullRewardAdPresenter.AdListener) {
        val request = AdRequestBuilder(activity, 16000).config(RewardCodes.LOTTERY_DRAW, scene, "")
        request.setCallback(object : AdRewardListener {
            override fun onError(errMsg: String) = EventBus.getDefault().post(CloseLotteryDialogNoADEvent(true))

            override fun onReward(amount: Float, msg: String) = listener.onAdFinish(0, msg)
        })
        BestInterFullRewardAdPresenter.getInstance(activity).show(activity, request.build(), AdInteractionListener(request))
    }
}
