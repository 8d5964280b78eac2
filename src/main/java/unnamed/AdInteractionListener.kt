package unnamed

import com.bytedance.sdk.openadsdk.RewardAd
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.RewardEvent
import org.greenrobot.eventbus.EventBus

/** Turns a reward ad's events into the request's callback, a verification by the backend and a RewardEvent on EventBus. */
class AdInteractionListener(private val request: AdRequestBuilder) : RewardAd.Listener {
    override fun onShow() {}

    override fun onReward(verify: Boolean) {
        if (!verify) return
        request.callback?.onReward(1f, request.scene)
        appViewModel().verifyReward(request.type, request.code)
        EventBus.getDefault().post(RewardEvent(request.type, request.code))
    }

    override fun onClose() {}

    fun onError(msg: String) {
        request.callback?.onError(msg)
    }
}
