package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.garrilix.common.event.SplashFinishedEvent
import com.garrilix.statistics.Statistics
import org.greenrobot.eventbus.EventBus
import unnamed.DebugConfig
import unnamed.SpConfig

/**
 * The one app object: CommonApplication.instance, AppConstants.instance and the Context the helpers use.
 */
open class CommonApplication : Application() {
    /** True while a splash ad is on screen; the splash writes it through setSplashShowing. */
    var isSplashShow = false

    /** Splash-ad gates read by HomeSplashActivity.tryShowAd. */
    var isSplashBlocked = false
    var isSplashAllowed = true
    var isSplashSkipped = false

    val appViewModel by lazy { AppViewModel() }

    /** The store style (the review-safe tool page) runs limited: no ads are offered in it. */
    fun isLimited(): Boolean = SpConfig.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1

    /** Live activities, oldest first. */
    val activities = mutableListOf<Activity>()

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppConstants.instance = this
        Statistics.get().start(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** The splash's end posts SplashFinishedEvent. */
    fun setSplashShowing(showing: Boolean) {
        if (isSplashShow && !showing) EventBus.getDefault().post(SplashFinishedEvent())
        isSplashShow = showing
    }

    /** A debug build (DebugConfig.isDebug): the SDKs log more. */
    fun isDebug(): Boolean = DebugConfig.isDebug

    /** The splash preloads ads while this is false. */
    fun shouldPreload(): Boolean = false

    companion object {
        lateinit var instance: CommonApplication
    }
}
