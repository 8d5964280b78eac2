/*
 * A centred spinner that is shown only while the player reports preparing or buffering. It reacts
 * only to play-state changes and leaves all other control callbacks empty.
 */
package com.garrilix.player.widget.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ProgressBar
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/** A spinner over the episode while its video prepares or buffers. */
class JlPrepareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IControlComponent {

    init {
        // The size is 40dp in pixels. For example, at density 2.75 it is 110 px.
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(ProgressBar(context), LayoutParams(size, size, Gravity.CENTER))
        // The view starts hidden, so nothing shows until a preparing or buffering state arrives.
        visibility = View.GONE
    }

    /**
     * No wrapper is kept because this view never drives playback.
     */
    override fun attach(controlWrapper: ControlWrapper) {}

    override fun getView(): View = this

    override fun onPlayStateChanged(playState: Int) {
        // Every other state, including playing, paused and error, hides the spinner.
        visibility = when (playState) {
            VideoView.STATE_PREPARING, VideoView.STATE_BUFFERING -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {}

    override fun onLockStateChanged(isLocked: Boolean) {}
}
