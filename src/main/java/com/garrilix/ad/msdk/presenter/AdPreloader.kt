package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSdk
import com.bytedance.sdk.openadsdk.RewardAd

/** Loads a reward ad ahead of its use. */
object AdPreloader {
    const val REWARD_CODE_ID = "reward_video"
    private var rewardAd: RewardAd? = null

    @JvmStatic
    fun preload(activity: Activity) {
        if (rewardAd?.isReady == true) return
        AdSdk.loadRewardAd(REWARD_CODE_ID, object : AdSdk.LoadCallback<RewardAd> {
            override fun onLoad(ad: RewardAd) {
                rewardAd = ad
            }

            override fun onError(code: Int, msg: String) {}
        })
    }

    /** The preloaded reward ad, if one is ready; it is handed out once. */
    fun take(): RewardAd? = rewardAd?.takeIf { it.isReady }.also { rewardAd = null }

    fun clear() {
        rewardAd = null
    }
}
