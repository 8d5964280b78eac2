package com.garrilix.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.garrilix.player.R
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/**
 * The control layer of one episode page: the cover until the video plays, a play mark while it is
 * paused. A tap pauses or resumes the video playing here; on a page that is not playing (not started
 * yet, failed, or blocked — PlayCtrlListener.isBlocked() answers true for a blocked page) it asks the
 * host to play, and the host unlocks a blocked episode first.
 */
open class TikTokView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IControlComponent {

    interface PlayCtrlListener {
        /** The user asks this page to play. */
        fun onPlayRequested()

        /** True when the page's episode is blocked. */
        fun isBlocked(): Boolean
    }

    private val thumb: ImageView
    private val playMark: ImageView
    private var controlWrapper: ControlWrapper? = null
    private var listener: PlayCtrlListener? = null
    private var playState = VideoView.STATE_IDLE

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_view, this, true)
        thumb = findViewById(R.id.iv_thumb)
        playMark = findViewById(R.id.iv_play)
        setOnClickListener { onTap() }
    }

    fun setOnPlayCtrlListener(listener: PlayCtrlListener?) {
        this.listener = listener
    }

    private fun onTap() {
        val wrapper = controlWrapper
        val playingHere = wrapper != null && playState != VideoView.STATE_IDLE &&
                playState != VideoView.STATE_ERROR && playState != VideoView.STATE_START_ABORT
        if (!playingHere || listener?.isBlocked() == true) {
            listener?.onPlayRequested()
        } else {
            wrapper!!.togglePlay()
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onPlayStateChanged(playState: Int) {
        this.playState = playState
        when (playState) {
            VideoView.STATE_IDLE, VideoView.STATE_ERROR, VideoView.STATE_START_ABORT -> {
                thumb.visibility = View.VISIBLE
                playMark.visibility = View.GONE
            }
            VideoView.STATE_PLAYING -> {
                thumb.visibility = View.GONE
                playMark.visibility = View.GONE
            }
            VideoView.STATE_PAUSED -> {
                thumb.visibility = View.GONE
                playMark.visibility = View.VISIBLE
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {}

    override fun onLockStateChanged(isLocked: Boolean) {}
}
