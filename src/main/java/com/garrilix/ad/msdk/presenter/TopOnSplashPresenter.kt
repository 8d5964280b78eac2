/*
 * The countdown runs on a main-looper Handler. showAd posts it one second after the ad view goes
 * in, and each tick lowers remaining and posts itself again. pause and stop remove it, and resume
 * posts it again, so time in the background is not counted. The dismissed flag also stops a late
 * showAd from putting an ad up.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.AdSdk
import com.bytedance.sdk.openadsdk.CSJSplashAd
import unnamed.AdDismissListener
import unnamed.SplashAdManager
import unnamed.SplashAdPresenter

/**
 * Loads the splash ad into SplashAdManager and shows it in container with a 5 s skip countdown;
 * the ad's end, a skip or a failed load calls the dismiss listener once.
 */
class TopOnSplashPresenter(
    private val activity: Activity,
    private val container: FrameLayout,
    private val dismissListener: AdDismissListener,
    private val skipTv: TextView
) : SplashAdPresenter {
    /**
     * Whether the host is in the foreground; a load that finishes while paused leaves the ad
     * cached for a later showAd call.
     */
    @JvmField
    var isResumed = true

    private val handler = Handler(Looper.getMainLooper())
    private var remaining = SHOW_SECONDS
    private var showing = false
    private var dismissed = false
    private val countdown = object : Runnable {
        override fun run() {
            // With 5 seconds, the ticks show 4, 3, 2 and 1, and the fifth tick reaches 0 and
            // dismisses, about five seconds after showAd.
            remaining--
            if (remaining <= 0) {
                dismiss()
            } else {
                skipTv.text = "跳过 $remaining"
                handler.postDelayed(this, 1000)
            }
        }
    }

    override fun startLoad() {
        AdSdk.loadSplashAd(CODE_ID, object : AdSdk.LoadCallback<CSJSplashAd> {
            override fun onLoad(ad: CSJSplashAd) {
                SplashAdManager.instance.onLoaded(ad)
                if (isResumed) showAd()
            }

            override fun onError(code: Int, msg: String) {
                dismiss()
            }
        })
    }

    fun showAd() {
        val ad = SplashAdManager.instance.getCacheSplashAd() ?: return
        // The ad is taken out of the cache before it is shown, so it is used once.
        SplashAdManager.instance.clear()
        if (activity.isFinishing || dismissed) return
        showing = true
        container.removeAllViews()
        container.addView(ad.getSplashView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        skipTv.visibility = View.VISIBLE
        skipTv.text = "跳过 $remaining"
        skipTv.setOnClickListener { dismiss() }
        handler.postDelayed(countdown, 1000)
    }

    override fun pause() {
        isResumed = false
        handler.removeCallbacks(countdown)
    }

    override fun resume() {
        isResumed = true
        // The countdown restarts only while the ad is on screen; removing it first keeps a single
        // pending tick, and the partial second before the pause starts over.
        if (showing) {
            handler.removeCallbacks(countdown)
            handler.postDelayed(countdown, 1000)
        }
    }

    override fun stop() {
        handler.removeCallbacks(countdown)
    }

    private fun dismiss() {
        if (dismissed) return
        dismissed = true
        showing = false
        handler.removeCallbacks(countdown)
        skipTv.visibility = View.GONE
        dismissListener.onAdDismiss()
    }

    companion object {
        const val CODE_ID = "splash"
        private const val SHOW_SECONDS = 5
    }
}
