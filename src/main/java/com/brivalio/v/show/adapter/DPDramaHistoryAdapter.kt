/*
 * Binds watch-history rows, grouping them under a date header that appears only on the first row
 * of each day. Each bind compares the row with the one before it in the adapter's data to decide
 * whether to show the header. It then fills in the cover, title, episode count and last watched
 * episode.
 */
package com.brivalio.v.show.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.widget.RoundedImageView
import com.brivalio.v.show.R
import com.brivalio.v.show.viewmodel.DPDramaHistoryViewModel

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.ImageLoader
import unnamed.TimeUtils

class DPDramaHistoryAdapter :
    BaseQuickAdapter<DPDramaHistoryViewModel.HistoryItem, BaseViewHolder>(R.layout.item_dpdrama_history) {
    private val ONE_DAY = 1000 * 60 * 60 * 24
    init {
        // Registers the info area for child clicks, so taps there reach the adapter's child click
        // listener.
        addChildClickViewIds(R.id.layoutInfo)
    }

    override fun convert(holder: BaseViewHolder, item: DPDramaHistoryViewModel.HistoryItem) {
        val viewLine = holder.getView<View>(R.id.vLine)
        val tvDate = holder.getView<TextView>(R.id.tvDate)
        val layoutInfo = holder.getView<ViewGroup>(R.id.layoutInfo)
        val ivDPDramaCover = holder.getView<RoundedImageView>(R.id.ivDPDramaCover)
        val tvDPDramaTitle = holder.getView<TextView>(R.id.tvDPDramaTitle)
        val tvDPDramaTotal = holder.getView<TextView>(R.id.tvDPDramaTotal)
        val tvLastWatch = holder.getView<TextView>(R.id.tvLastWatch)

        // 处理日期显示
        val position = getItemPosition(item)
        val lastOne = getItem(if (position > 0) position - 1 else 0)
        val curDay = TimeUtils.toDay(item.time)
        val lastDay = TimeUtils.toDay(lastOne.time)
        val nowDay = TimeUtils.toDay(TimeUtils.now())
        // The header shows when the row is first or starts a new day. Today's day reads 今日, a gap
        // from 86,400,000 ms up to just under two days reads 昨日, and any other day shows a
        // yyyy-MM-dd date.
        if (position == 0 || curDay != lastDay) {
            val text = when {
                curDay == nowDay -> "今日"
                nowDay - curDay in ONE_DAY until 2 * ONE_DAY -> "昨日"
                else -> TimeUtils.formatDate(curDay, "yyyy-MM-dd")
            }
            tvDate.text = text
            tvDate.visible()
            viewLine.visible()
        } else {
            tvDate.gone()
            viewLine.gone()
        }

        val dramaBean = item.drama

        ImageLoader.loadImage(context, dramaBean.coverImgUrl, ivDPDramaCover)
        tvDPDramaTitle.text = dramaBean.title
        tvDPDramaTotal.text = "共${dramaBean.totalOfEpisodes}集"
        // current is shown plus one, so a stored 0 reads as episode 1.
        tvLastWatch.text = "观看至第${dramaBean.current +1}集"

    }

}
