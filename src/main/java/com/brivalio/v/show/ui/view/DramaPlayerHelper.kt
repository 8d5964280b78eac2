package com.brivalio.v.show.ui.view

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.garrilix.common.bean.HomePageBean
import unnamed.DramaPlayerListener

/**
 * The 追剧 red-packet timer: counts the seconds watched while running and calls onCheck when zqj_time
 * of them are watched and a red packet is left today. state: -1 unbound, 0 paused, 1 running,
 * 3 a red packet is due, 4 none left today.
 */
class DramaPlayerHelper(private val activity: Activity, private val listener: DramaPlayerListener) {
    private val handler = Handler(Looper.getMainLooper())
    private var current = -1
    private var bean: HomePageBean? = null
    private var seconds = 0
    private val tick = object : Runnable {
        override fun run() {
            if (current != 1 || activity.isFinishing) return
            val needed = bean?.zqj_time ?: 0
            seconds++
            listener.onProgress(seconds * 100 / needed)
            if (seconds < needed) {
                handler.postDelayed(this, 1000)
                return
            }
            seconds = 0
            setState(3)
            listener.onCheck()
        }
    }

    val state: Int
        get() = current

    /** Starts over with the drama's 追剧 figures; paused until setState(1). */
    fun bind(bean: HomePageBean?) {
        this.bean = bean
        seconds = 0
        if (current == -1) current = 0
        setState(0)
        listener.onReady()
    }

    fun setState(state: Int) {
        // Unbound (-1) waits for bind() with the drama's new figures.
        if (current == -1) return
        handler.removeCallbacks(tick)
        val running = current == 1
        current = if (state == 1 && ((bean?.zqj_num ?: 0) <= 0 || (bean?.zqj_time ?: 0) <= 0)) 4 else state
        lastState = current
        if (current == 1) {
            if (!running) listener.onStart()
            handler.postDelayed(tick, 1000)
        } else if (running) {
            listener.onStop()
        }
        if (current == 4) listener.onIdle()
    }

    /** Stops counting while the page is away; resume goes on from there. */
    fun pause() {
        handler.removeCallbacks(tick)
    }

    fun resume(activity: Activity) {
        handler.removeCallbacks(tick)
        if (current == 1 && !activity.isFinishing) handler.postDelayed(tick, 1000)
    }

    fun release() {
        handler.removeCallbacks(tick)
        current = -1
        lastState = -1
        bean = null
    }

    companion object {
        /** The state of the timer changed last. */
        var lastState = -1
            private set
    }
}
