package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSdk
import com.bytedance.sdk.openadsdk.FeedAd

/** Feed ads for list rows. */
class AdConfigPreloader private constructor() {
    private var scene = ""

    /** The scene the next ads are shown in. */
    fun setConfig(preload: Boolean, scene: String, extra: String) {
        this.scene = scene.ifEmpty { extra }
    }

    /** Shows a feed ad in container: the preloaded one when there is one, else one loaded now. */
    fun showInto(activity: Activity, container: FrameLayout) {
        val ready = preloaded
        preloaded = null
        if (ready != null) {
            put(activity, container, ready)
            return
        }
        AdSdk.loadFeedAd(FEED_CODE_ID, object : AdSdk.LoadCallback<FeedAd> {
            override fun onLoad(ad: FeedAd) = put(activity, container, ad)

            override fun onError(code: Int, msg: String) {}
        })
    }

    private fun put(activity: Activity, container: FrameLayout, ad: FeedAd) {
        container.removeAllViews()
        container.addView(ad.getView(activity))
    }

    companion object {
        private val instance = AdConfigPreloader()

        @JvmStatic
        fun getInstance(context: Context): AdConfigPreloader = instance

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
