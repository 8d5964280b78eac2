/*
 * Shows a bottom sheet with a five-column grid of episode numbers for the drama given to setData.
 * setData has to run before the view is built, because onCreateView reads the stored fields once;
 * without it the drama is null and the grid is empty. Positions are 0-based and shown as position
 * + 1. Each cell is coloured as current, locked or normal, and a tap hands the adapter position to
 * the listener.
 */
package com.brivalio.v.show.plays.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.R
import com.garrilix.common.bean.drama.DramaBean

/**
 * The episode picker: every episode of the drama in a grid at the bottom of the screen, the current
 * one highlighted and, when markLocked, the ones not unlocked with a lock. A tap reports the episode
 * (0-based) to the listener.
 */
open class DPDramaSelectedDialog3 : DialogFragment() {
    interface OnSelectListener {
        fun onSelect(index: Int)
    }

    private var drama: DramaBean? = null
    /**
     * 0-based indices; while it is empty and markLocked is true, every episode shows as locked.
     */
    private var unlocked: Set<Int> = emptySet()
    private var current = 0
    /**
     * When false, no cell is locked, whatever unlocked holds.
     */
    private var markLocked = true
    private var listener: OnSelectListener? = null

    /** unlocked: the episodes (0-based) that may play; current: the one to highlight. */
    fun setData(drama: DramaBean, unlocked: Set<Int>, current: Int, markLocked: Boolean) {
        this.drama = drama
        this.unlocked = unlocked
        this.current = current
        this.markLocked = markLocked
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the title bar; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_drama_selected3, container, false)
        // A missing drama gives 0 episodes, so getItemCount is 0 and nothing is drawn.
        val total = drama?.totalOfEpisodes ?: 0
        view.findViewById<TextView>(R.id.tv_title).text = drama?.title ?: ""
        view.findViewById<TextView>(R.id.tv_total).text = "全${total}集"
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<RecyclerView>(R.id.rv_episodes).apply {
            // Five per row: 12 episodes give three rows, the last with 2 cells.
            layoutManager = GridLayoutManager(context, 5)
            adapter = EpisodeAdapter(total)
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window is set up in onStart, once the dialog exists. The transparent
        // background removes the default window frame behind the layout.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            // Full width and 60% of the screen height: on a 2400 px tall screen, (2400 *
            // 0.6f).toInt() is 1440 px.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, (resources.displayMetrics.heightPixels * 0.6f).toInt())
        }
    }

    private inner class EpisodeAdapter(private val total: Int) : RecyclerView.Adapter<EpisodeAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val number: TextView = view.findViewById(R.id.tv_episode)
            val lock: ImageView = view.findViewById(R.id.iv_lock)
        }

        override fun getItemCount(): Int = total

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_drama_episode3, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Example: markLocked true, unlocked {0, 1}, position 2 gives locked, so the number
            // shows as 3 with the lock icon.
            val locked = markLocked && position !in unlocked
            // The current position takes the current colour even when it is locked, and its lock
            // icon still shows because visibility follows locked alone.
            val color = when {
                position == current -> R.color.episode_current
                locked -> R.color.episode_locked
                else -> R.color.episode_normal
            }
            holder.number.text = (position + 1).toString()
            holder.number.setTextColor(ContextCompat.getColor(holder.itemView.context, color))
            holder.lock.visibility = if (locked) View.VISIBLE else View.GONE
            // bindingAdapterPosition is read at tap time rather than captured from position, so a
            // moved cell reports where it is now. It is RecyclerView.NO_POSITION (-1) if the item
            // has gone.
            holder.itemView.setOnClickListener { listener?.onSelect(holder.bindingAdapterPosition) }
        }
    }
}
