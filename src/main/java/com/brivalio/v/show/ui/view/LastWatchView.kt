/*
 * Shows a "continue watching" banner for the drama last watched. The banner loads that drama when
 * it is attached and again each time its window turns visible. It keeps the drama in bean, and
 * render shows the banner only when state is 1 and the drama has an id. The close button sets
 * state to 0, so later loads keep the banner hidden until showAt(1).
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.brivalio.v.show.R
import com.garrilix.common.bean.drama.DramaBean
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import unnamed.RequestManager

/** The "continue watching" banner: the drama the user watched last, from the watch history. */
class LastWatchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface LastWatchListener {
        /**
         * The default hides the banner. Whoever overrides it decides what closing does; state is
         * already 0 by then.
         */
        fun onClose(view: LastWatchView) {
            view.visibility = View.GONE
        }

        fun onOpenDetail(bean: DramaBean?)
    }

    private var listener: LastWatchListener? = null
    private var bean: DramaBean? = null
    private var state = 1
    private var windowShown = false
    private val titleView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_last_watch, this, true)
        titleView = findViewById(R.id.tv_last_watch_title)
        findViewById<View>(R.id.tv_last_watch_continue).setOnClickListener { listener?.onOpenDetail(bean) }
        findViewById<View>(R.id.iv_last_watch_close).setOnClickListener {
            state = 0
            // onClose returns Unit, so the run block runs only when no listener is set.
            listener?.onClose(this) ?: run { visibility = View.GONE }
        }
        // The banner stays hidden until a load brings a drama with an id.
        visibility = View.GONE
    }

    fun setOnLastWatchListener(listener: LastWatchListener?) {
        this.listener = listener
    }

    /** State 1 shows the banner (when there is a drama to continue), 0 keeps it hidden. */
    fun showAt(state: Int) {
        this.state = state
        render()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Setting this first means the window turning VISIBLE right after attach does not start a
        // second load.
        windowShown = true
        load()
    }

    /** Back on screen (e.g. from the player): the history may have moved on. Attaching already loaded. */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        val wasShown = windowShown
        windowShown = visibility == View.VISIBLE
        // The banner reloads only when the window goes from not visible to visible while attached.
        // For example, GONE then VISIBLE reloads; VISIBLE twice does not.
        if (windowShown && !wasShown && isAttachedToWindow) load()
    }

    private fun load() {
        // A failed request is ignored, so bean and the banner keep their last state.
        RequestManager().requestLastWatch(RequestManagerFailKT({ data: DramaBean? ->
            bean = data
            render()
        }, { _: RequestError -> }))
    }

    private fun render() {
        val drama = bean
        // For example, state 1 with a drama whose id is null gives GONE.
        visibility = if (state == 1 && drama?.id != null) View.VISIBLE else View.GONE
        // current counts from 0, so current 0 reads as episode 1. The title is set even while the
        // banner is hidden.
        if (drama != null) titleView.text = "上次看到《${drama.title ?: ""}》第${drama.current + 1}集"
    }
}
