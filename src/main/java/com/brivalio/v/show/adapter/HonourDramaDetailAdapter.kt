/*
 * Binds one compilation row inside an honour-drama group. It shows the title, the episode count
 * with a finished or ongoing status, an expandable synopsis, a rounded cover, and an icon and
 * status row that depend on the lock state.
 */
package com.brivalio.v.show.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.garrilix.common.bean.HonourDramaModel
import com.brivalio.v.show.R
import unnamed.ImageLoader

class HonourDramaDetailAdapter :
    BaseQuickAdapter<HonourDramaModel.Result.Data.Compliation, BaseViewHolder>(R.layout.item_honour_drama_detail) {
    init {
        // Taps on the synopsis go to the item child click listener instead of the row click
        // listener.
        addChildClickViewIds(R.id.tvBrief)
    }

    override fun convert(holder: BaseViewHolder, item: HonourDramaModel.Result.Data.Compliation) {
        holder.setText(R.id.tvTitle, item.title)
        // Only 0 reads as ongoing ("未完结"); every other value shows finished ("已完结").
        val isOver = if (item.isOver == 0) "未完结" else "已完结"
        holder.setText(R.id.tvContent, "共${item.totalOfEpisodes}集 | $isOver")
        holder.getView<ExpandableTextView>(R.id.tvBrief).setContent(item.introduce)
        ImageLoader.loadRounded(
            context,
            item.coverImgUrl,
            holder.getView(R.id.ivPic),
            24
        )
        //0未解锁1已解锁
        if (item.isLock == 0) {
            ImageLoader.loadResource(context, R.drawable.ic_drama_more_gray, holder.getView(R.id.ivMore))
            holder.setVisible(R.id.llLockStatus, true)
        } else {
            ImageLoader.loadResource(context, R.drawable.ic_drama_more, holder.getView(R.id.ivMore))
            //已解锁
            holder.setVisible(R.id.llLockStatus, false)
        }
    }
}
