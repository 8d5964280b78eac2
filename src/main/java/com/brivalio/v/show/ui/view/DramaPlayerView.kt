package com.brivalio.v.show.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The watch-time badge over the player: while the player reports playing (setPlayerState(1)) and the
 * page is in front, it counts the seconds watched and shows them as 追剧 mm:ss. reset() clears the
 * count; pause() stops counting until the next play; release() stops it for good.
 */
class DramaPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private var seconds = 0
    private var playing = false
    private var inFront = false
    private var released = false
    private val tick = object : Runnable {
        override fun run() {
            seconds++
            render()
            handler.postDelayed(this, 1000)
        }
    }

    init {
        setTextColor(Color.WHITE)
        textSize = 12f
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    /** Counts only while the fragment is resumed, and stops when it goes. */
    fun bindLifecycle(fragment: Fragment) {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                inFront = true
                update()
            }

            override fun onPause(owner: LifecycleOwner) = pause()

            override fun onDestroy(owner: LifecycleOwner) = release()
        })
    }

    /** The page is in front again (its activity resumed). */
    fun bindActivity(activity: Activity) {
        inFront = !activity.isFinishing
        update()
    }

    /** 1: the video plays; anything else: it does not. */
    fun setPlayerState(state: Int) {
        playing = state == 1
        update()
    }

    fun pause() {
        inFront = false
        update()
    }

    fun reset() {
        seconds = 0
        render()
    }

    fun release() {
        released = true
        handler.removeCallbacks(tick)
    }

    private fun update() {
        handler.removeCallbacks(tick)
        if (playing && inFront && !released) handler.postDelayed(tick, 1000)
    }

    private fun render() {
        visibility = if (seconds > 0) View.VISIBLE else View.GONE
        text = String.format("追剧 %02d:%02d", seconds / 60, seconds % 60)
    }
}
