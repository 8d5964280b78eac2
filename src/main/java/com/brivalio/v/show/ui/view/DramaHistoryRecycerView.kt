/*
 * A horizontal RecyclerView that owns its own quick adapter: setList drops null dramas before
 * showing them, and a tap hands the drama and its position to the one play listener.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.R
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.ImageLoader

/** The "recently watched" strip: each drama with the episode it is at; a tap plays it from there. */
class DramaHistoryRecycerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    interface OnDpdrameItemPlayListener {
        fun onItemPlay(drama: DPDrama, position: Int)
    }

    private var listener: OnDpdrameItemPlayListener? = null
    /**
     * Each row shows the title, the episode from item.index and the cover loaded through
     * ImageLoader.
     */
    private val dramas = object : BaseQuickAdapter<DPDrama, BaseViewHolder>(R.layout.item_drama_history_strip) {
        override fun convert(holder: BaseViewHolder, item: DPDrama) {
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_episode, "看到第${item.index}集")
            ImageLoader.loadImage(context, item.coverImage, holder.getView<ImageView>(R.id.iv_cover))
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = dramas
        // The position counts in the filtered list: for input [a, null, b], tapping b gives
        // position 1.
        dramas.setOnItemClickListener { _, _, position -> listener?.onItemPlay(dramas.getItem(position), position) }
    }

    /**
     * Replaces the whole strip each call; an empty or all-null list leaves it empty.
     */
    fun setList(list: List<DPDrama?>) = dramas.setList(list.filterNotNull())

    /**
     * With no listener set, taps do nothing.
     */
    fun setOnDpdrameItemPlayListener(listener: OnDpdrameItemPlayListener) {
        this.listener = listener
    }
}
