package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSdk
import com.bytedance.sdk.openadsdk.FeedAd

/** Feed ads for list rows. */
class AdConfigPreloader private constructor() {
    companion object {
        const val FEED_CODE_ID = "feed"
        private var preloaded: FeedAd? = null

        /** Loads one feed ad ahead of the first list that shows ads. */
        @JvmStatic
        fun preloadConfig(activity: Activity) {
            if (preloaded != null) return
            AdSdk.loadFeedAd(FEED_CODE_ID, object : AdSdk.LoadCallback<FeedAd> {
                override fun onLoad(ad: FeedAd) {
                    preloaded = ad
                }

                override fun onError(code: Int, msg: String) {}
            })
        }
    }
}
