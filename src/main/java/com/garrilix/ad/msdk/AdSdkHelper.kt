package com.garrilix.ad.msdk

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSdk
import com.garrilix.ad.msdk.presenter.AdPreloader
import unnamed.SplashAdManager

/** Starts the ad SDK and clears the app's ad caches. */
object AdSdkHelper {
    fun interface InitCallback {
        fun onInit(code: Int, msg: String)
    }

    /** Logs in to the ad SDK; an SDK already started answers at once unless force is set. */
    @JvmStatic
    fun requestLogin(context: Context, productSign: String?, appToken: String?, callback: InitCallback, force: Boolean) {
        if (AdSdk.isStarted() && !force) {
            callback.onInit(0, "started")
            return
        }
        AdSdk.start(context, productSign, appToken) { code, msg -> callback.onInit(code, msg) }
    }

    /** Drops the cached splash ad (ad, or any when null) and, unless keepPreloaded, the preloaded ads. */
    @JvmStatic
    fun clearAd(context: Context, ad: Any?, keepPreloaded: Boolean) {
        val cached = SplashAdManager.instance.getCacheSplashAd()
        if (ad == null || ad === cached) SplashAdManager.instance.clear()
        if (!keepPreloaded) AdPreloader.clear()
    }
}
