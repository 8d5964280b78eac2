package unnamed

import android.app.Activity
import android.view.View
import com.brivalio.v.show.ui.util.AdResultCallback
import com.brivalio.v.show.ui.util.LoginCallback
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSdk
import com.bytedance.sdk.openadsdk.FeedAd
import com.bytedance.sdk.openadsdk.InterstitialAd
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.RewardCodes
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.tencent.mm.opensdk.WeChatAuth

/**
 * Logs the user in with WeChat (the WeChat authorization's code is bound to the account by the backend),
 * runs the actions that cost an ad and shows banner ads.
 */
object LoginFlow {
    /** The ad type of the app's reward ads. */
    private const val REWARD_AD_TYPE = 16000

    /** code: the scene asking for the login. */
    fun login(activity: Activity, code: Int, onSuccess: () -> Unit, onFail: () -> Unit) {
        WeChatAuth.authorize(activity, "login_$code", object : WeChatAuth.Callback {
            override fun onCode(code: String) {
                RequestManager().bindWechat(code, RequestManagerFailKT({ onSuccess() }, { onFail() }))
            }

            override fun onCancel() = onFail()
        })
    }

    /** Starts a WeChat authorization for the wallet; its code goes out on appViewModel().wechatAuthCode. */
    fun loginWechat(activity: Activity?) {
        val context = activity ?: return
        WeChatAuth.authorize(context, "wallet", object : WeChatAuth.Callback {
            override fun onCode(code: String) {
                appViewModel().wechatAuthCode.value = code
            }

            override fun onCancel() = ToastHelper2.showToast("微信授权取消")
        })
    }

    /** Shows a banner ad of config's position in container (the ad SDK's feed ad fills it). */
    fun showBannerAd(activity: Activity, container: FrameLayout, config: AdConfig) {
        AdSdk.loadFeedAd(config.adPosition, object : AdSdk.LoadCallback<FeedAd> {
            override fun onLoad(ad: FeedAd) {
                if (!activity.isFinishing) container.addView(ad.getView(activity))
            }

            override fun onError(code: Int, msg: String) {
                container.removeAllViews()
            }
        })
    }

    /**
     * Runs an action that costs a reward ad: with showAd the ad is shown in scene and the callback hears
     * onSuccess(code, scene) once it rewards, or onError; without it, skip(0) at once.
     */
    fun runWithAd(activity: Activity, scene: String, showAd: Boolean, callback: AdResultCallback) {
        if (!showAd) {
            callback.skip(0)
            return
        }
        val request = AdRequestBuilder(activity, REWARD_AD_TYPE).config(RewardCodes.DRAMA_UNLOCK, scene, "")
        request.setCallback(object : AdRewardListener {
            override fun onError(errMsg: String) = callback.onError(-1)

            override fun onReward(amount: Float, msg: String) = callback.onSuccess(RewardCodes.DRAMA_UNLOCK, msg)
        })
        BestInterFullRewardAdPresenter.getInstance(activity).show(activity, request.build(), AdInteractionListener(request))
    }

    /** Shows an interstitial (CP) ad of codeId: shown when it appears, closed when it goes, failed when none came. */
    fun loadCpAd(activity: Activity, codeId: Int, shown: () -> Unit, closed: () -> Unit, failed: () -> Unit) {
        AdSdk.loadInterstitialAd(codeId.toString(), object : AdSdk.LoadCallback<InterstitialAd> {
            override fun onLoad(ad: InterstitialAd) {
                if (activity.isFinishing) return
                ad.show(activity, object : InterstitialAd.Listener {
                    override fun onShow() = shown()

                    override fun onClose() = closed()
                })
            }

            override fun onError(code: Int, msg: String) = failed()
        })
    }

    /** The reward ad a login waits for in scene (the jili mode): listener.onSuccess once it rewards, onFail when none came. */
    fun show(activity: Activity, scene: String, listener: LoginCallback) {
        runWithAd(activity, scene, true, object : AdResultCallback() {
            override fun onSuccess(code: Int, msg: String?) = listener.onSuccess(code, msg)

            override fun onError(code: Int) = listener.onFail(code)
        })
    }

    /** Tracks that view came on screen at its place on the page (info.pos). */
    fun trackView(activity: Activity, view: View, info: TrackInfo) {
        view.post { PageTracker.getInstance().trackEvent(activity.javaClass.simpleName, "view_show ${info.pos}") }
    }
}
