package com.garrilix.statistics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.brivalio.v.show.report.StatisticsListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Measures the app's time in the foreground. Once report() has set an interval, every interval of
 * foreground time it hands the runtime since the last finish() (ms) to each listener; when the app
 * comes back to the foreground it tells them how long it was away (ms).
 */
class Statistics private constructor() {
    private val listeners = CopyOnWriteArrayList<StatisticsListener>()
    private val handler = Handler(Looper.getMainLooper())
    private var startedActivities = 0
    private var intervalMs = 0L
    private var runtime = 0L
    private var foregroundSince = 0L
    private var backgroundSince = 0L
    private val tick = Runnable {
        listeners.forEach { it.reportOnForeground(runtime(), this) }
        scheduleTick()
    }

    /** Starts measuring the app's activities (from Application.onCreate), from a clean state. */
    fun start(app: Application) {
        handler.removeCallbacks(tick)
        listeners.clear()
        startedActivities = 0
        intervalMs = 0
        runtime = 0
        backgroundSince = 0
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) = onActivityStarted()
            override fun onActivityStopped(activity: Activity) = onActivityStopped()
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun report(event: ReportEvent) {
        intervalMs = event.interval * 1000L
        scheduleTick()
    }

    fun addListener(listener: StatisticsListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: StatisticsListener) {
        listeners.remove(listener)
    }

    /** The last runtime was reported: counting starts again from now. */
    fun finish() {
        runtime = 0
        foregroundSince = SystemClock.elapsedRealtime()
    }

    private fun onActivityStarted() {
        if (startedActivities++ > 0) return
        val now = SystemClock.elapsedRealtime()
        foregroundSince = now
        if (backgroundSince > 0) {
            val away = now - backgroundSince
            listeners.forEach { it.appInForeground(away) }
        }
        scheduleTick()
    }

    private fun onActivityStopped() {
        if (--startedActivities > 0) return
        val now = SystemClock.elapsedRealtime()
        runtime += now - foregroundSince
        backgroundSince = now
        handler.removeCallbacks(tick)
    }

    private fun runtime(): Long =
        if (startedActivities > 0) runtime + SystemClock.elapsedRealtime() - foregroundSince else runtime

    private fun scheduleTick() {
        handler.removeCallbacks(tick)
        if (intervalMs > 0 && startedActivities > 0) handler.postDelayed(tick, intervalMs)
    }

    companion object {
        @JvmField
        val instance = Statistics()

        @JvmStatic
        fun get(): Statistics = instance
    }
}
