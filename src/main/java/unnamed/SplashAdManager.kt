/*
 * A process-wide singleton caches the last loaded splash ad and notifies an optional callback; the
 * splash screen takes the ad with getCacheSplashAd and then calls clear.
 */
package unnamed

import com.bytedance.sdk.openadsdk.CSJSplashAd

/** Holds the splash ad that has loaded and is not shown yet. */
class SplashAdManager private constructor() {
    interface SplashLoadCallback {
        fun onSplashLoadSuccess()
    }

    private var loadCallback: SplashLoadCallback? = null
    private var cacheSplashAd: CSJSplashAd? = null

    fun setLoadCallback(callback: SplashLoadCallback?) {
        loadCallback = callback
    }

    fun getCacheSplashAd(): CSJSplashAd? = cacheSplashAd

    fun onLoaded(ad: CSJSplashAd) {
        cacheSplashAd = ad
        // Only loads that finish after a callback is set reach it.
        loadCallback?.onSplashLoadSuccess()
    }

    fun clear() {
        cacheSplashAd = null
    }

    companion object {
        @JvmField
        val instance = SplashAdManager()
    }
}
