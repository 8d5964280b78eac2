package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RewardVideoParam

/** Shows reward videos; a rewarded one posts RewardEvent(type, position) on EventBus. */
object RewardAdHelper {
    fun showRewardVideo(activity: Activity?, param: RewardVideoParam) {
        activity ?: return
        val request = AdRequestBuilder(activity, param.type).config(param.position, "", "")
        BestInterFullRewardAdPresenter.getInstance(activity).show(activity, request.build(), AdInteractionListener(request))
    }
}
