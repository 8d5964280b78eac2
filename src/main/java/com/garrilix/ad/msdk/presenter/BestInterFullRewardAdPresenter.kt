package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSdk
import com.bytedance.sdk.openadsdk.RewardAd
import unnamed.AdInteractionListener
import unnamed.AdRequestBuilder

/** Shows a reward ad: the preloaded one when ready, else one loaded now. */
class BestInterFullRewardAdPresenter private constructor() {
    fun show(activity: Activity, request: AdRequestBuilder, listener: AdInteractionListener) {
        val preloaded = AdPreloader.take()
        if (preloaded != null) {
            preloaded.show(activity, listener)
            return
        }
        AdSdk.loadRewardAd(AdPreloader.REWARD_CODE_ID, object : AdSdk.LoadCallback<RewardAd> {
            override fun onLoad(ad: RewardAd) {
                if (!activity.isFinishing) ad.show(activity, listener)
            }

            override fun onError(code: Int, msg: String) {
                listener.onError(msg)
            }
        })
    }

    /** Hears a reward ad end: code 0 once it rewarded, msg its scene. */
    interface AdListener {
        fun onAdFinish(code: Int, msg: String) {}
    }

    companion object {
        private val instance = BestInterFullRewardAdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity): BestInterFullRewardAdPresenter = instance
    }
}
