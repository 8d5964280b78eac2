/*
 * Fills each drama introduction row from a DramaHomeItemBean. The cover goes through ImageLoader,
 * the title and desc_str go into plain text views, and the introduction goes into an
 * ExpandableTextView via setContent. The tvDPDramaTotal view shows desc_str as given, with no
 * episode count built here.
 */
package com.brivalio.v.show.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.common.widget.RoundedImageView
import com.brivalio.v.show.R

import unnamed.ImageLoader

class DPDramaIntroductionAdapter :
    BaseQuickAdapter<DramaHomeItemBean, BaseViewHolder>(R.layout.item_drama_introduction) {
    override fun convert(holder: BaseViewHolder, item: DramaHomeItemBean) {
        val ivDPDramaCover = holder.getView<RoundedImageView>(R.id.ivDPDramaCover)
        val tvDPDramaTitle = holder.getView<TextView>(R.id.tvDPDramaTitle)
        val tvDPDramaTotal = holder.getView<TextView>(R.id.tvDPDramaTotal)
        val tvDPDramaDesc = holder.getView<ExpandableTextView>(R.id.tvDPDramaDesc)
        ImageLoader.loadImage(context, item.coverImgUrl, ivDPDramaCover)
        tvDPDramaTitle.text = item.title
        tvDPDramaTotal.text = item.desc_str
        tvDPDramaDesc.setContent(item.introduce)
    }
}
