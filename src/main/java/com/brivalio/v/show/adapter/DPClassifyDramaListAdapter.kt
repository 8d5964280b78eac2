/*
 * Fills each row of item_classify_dpdrama from a DramaHomeItemBean. The cover is loaded into
 * iv_cover through ImageLoader. The title, desc_str and introduce are set as text into tv_title,
 * tv_total and tv_introduce.
 */
package com.brivalio.v.show.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.brivalio.v.show.R
import unnamed.ImageLoader

/** Dramas in a list: cover, title, episode count and introduction. */
class DPClassifyDramaListAdapter : BaseQuickAdapter<DramaHomeItemBean, BaseViewHolder>(R.layout.item_classify_dpdrama) {
    override fun convert(holder: BaseViewHolder, item: DramaHomeItemBean) {
        ImageLoader.loadImage(context, item.coverImgUrl, holder.getView<ImageView>(R.id.iv_cover))
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_total, item.desc_str)
        holder.setText(R.id.tv_introduce, item.introduce)
    }
}
