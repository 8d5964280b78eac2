/*
 * Shows a drama's introduction card and video-ad rows in one list, choosing a layout for each
 * AdInsertData item. The delegate set up in init turns isAd into a view type, and convert branches
 * on the holder's view type to bind either the intro fields or the ad view. The numbers 12 and 11
 * must match across getItemType, addItemType and convert, or a row gets the wrong layout or is
 * left unbound.
 */
package com.brivalio.v.show.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.garrilix.common.bean.AdInsertData
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.common.widget.RoundedImageView
import com.brivalio.v.show.R
import unnamed.ImageLoader
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import unnamed.SingleClickTrace

// 简介 + 简介视频广告
class NewDPDramaIntroAdapter(activity: Activity)
    : BaseDelegateMultiAdapter<AdInsertData, BaseViewHolder>() {


    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<AdInsertData>() {
            // Only isAd == 0 gives the intro type 12; any other value, such as 1 or -1, gives the
            // ad type 11.
            override fun getItemType(data: List<AdInsertData>, position: Int) = if (data[position].isAd == 0) 12 else 11
        })

        getMultiTypeDelegate()?.apply {
            addItemType(12, R.layout.item_drama_introduction)
            addItemType(11, R.layout.item_dpdrama_video_ad)
        }
    }

    override fun convert(holder: BaseViewHolder, item: AdInsertData) {
        val viewType = holder.itemViewType
        if (viewType == 12) {
            // This cast needs every non-ad item to carry a DramaHomeItemBean in normalData; any
            // other type throws ClassCastException here.
            val model = item.normalData as DramaHomeItemBean
            val ivDramaCover = holder.getView<RoundedImageView>(R.id.ivDPDramaCover)
            val tvDramaTitle = holder.getView<TextView>(R.id.tvDPDramaTitle)
            val tvDramaTotal = holder.getView<TextView>(R.id.tvDPDramaTotal)
            val tvDramaDesc = holder.getView<ExpandableTextView>(R.id.tvDPDramaDesc)

            ImageLoader.loadImage(context, model.coverImgUrl, ivDramaCover)
            tvDramaTitle.text = model.title
            tvDramaTotal.text = model.desc_str
            tvDramaDesc.setExpandOrContractClickListener @SingleClickTrace {
            }
            tvDramaDesc.setContent(model.introduce)
            holder.setImageResource(
                R.id.ivArrow,
                when (model.is_lock == 0) {
                    true -> R.mipmap.icon_arrow_lock
                    false -> R.mipmap.icon_arrow
                }
            )
            holder.setVisible(R.id.iv_lock, model.is_lock == 0)
        } else if (viewType == 11) {
            val adView = item.adView
            val adContainer = holder.getView<FrameLayout>(R.id.adContainer)
            // Clearing first stops a recycled holder from still showing the previous row's ad, and
            // it leaves the container empty when adView is null.
            adContainer.removeAllViews()
            if (adView != null) {
                // A View can have only one parent, and addView throws IllegalStateException if it
                // is still attached elsewhere. It is therefore detached from its old container
                // first.
                val parent = adView.parent
                parent?.let {
                    (it as ViewGroup).removeView(adView)
                }
                adContainer.addView(adView)
            }
        }
    }


}
