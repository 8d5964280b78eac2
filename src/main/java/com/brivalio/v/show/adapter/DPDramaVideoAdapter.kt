/*
 * Shows a list of drama cards mixed with ad slots through a multi-type adapter. The constructor
 * reads a gold-reward text template and a per-episode gold rate from the shared app config once,
 * and every later bind reuses them. Items with itemType 12 bind as drama cards with a title, an
 * episode count, a cover and an optional gold label. Every other item binds as an ad slot that the
 * ad preloader fills using the activity held by the adapter.
 */
package com.brivalio.v.show.adapter

import android.app.Activity
import android.text.Html
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.ad.msdk.presenter.AdConfigPreloader
import com.brivalio.v.show.R
import unnamed.AppConfigHolder
import unnamed.ImageLoader
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import unnamed.DramaListItem

class DPDramaVideoAdapter(activity: Activity?)
    : BaseDelegateMultiAdapter<DramaListItem, BaseViewHolder>() {
    private var activity: Activity? = activity
    private var goldText: String = ""
    private var goldFormat: String = ""
    private var goldSuffix: String = ""
    private var goldParts: List<String> = emptyList()
    private var goldPerEpisode: Float = 0F
    private var showGold: Boolean = false

    init {
        // Config is read only here, so a config change after construction does not reach an
        // existing adapter.
        goldText = AppConfigHolder.config?.getShort_play_config()?.getOne_darmas_gold_text() ?: ""
        goldPerEpisode = AppConfigHolder.config?.getShort_play_config()?.getOne_darmas_gold() ?: 0F
        // "a|b" gives format "a" and suffix "b". No separator, or more than one, keeps the whole
        // text as the format and leaves the suffix empty.
        goldParts = goldText.split("|")
        if (goldParts.size == 2) {
            goldFormat = goldParts[0]
            goldSuffix = goldParts[1]
        } else {
            goldFormat = goldText
        }
        // Visibility depends only on the text being non-empty, not on the rate, so a rate of 0
        // still shows a label built from "0.0".
        showGold = goldText.isNotEmpty()

        setMultiTypeDelegate(object : BaseMultiTypeDelegate<DramaListItem>() {
            override fun getItemType(data: List<DramaListItem>, position: Int): Int {
                // Only 12 maps to a drama card; every other value, including unknown ones, falls
                // back to the ad type 11.
                return when (data[position].itemType) {
                    12 -> 12
                    else -> 11
                }
            }
        })

        // Both view types that getItemType can return need a layout registered here.
        getMultiTypeDelegate()?.apply {
            addItemType(12, R.layout.item_dpdrama_video_video)
            addItemType(11, R.layout.item_dpdrama_video_ad)
        }

    }

    private fun loadAd(context: Activity, adContainerView: FrameLayout) {
        val loader = AdConfigPreloader.getInstance(context)
        // The loader is reconfigured before each showInto, so every ad slot that binds re-applies
        // the same placement settings.
        loader.setConfig(false, "刷剧列表", "")
        loader.showInto(context, adContainerView)
    }

    override fun convert(holder: BaseViewHolder, itemData: DramaListItem) {
        when (holder.itemViewType) {
            11 -> {
                val adContainerView = holder.getView<FrameLayout>(R.id.adContainer)
                // Ad rows require a non-null activity from the constructor; the !! throws
                // otherwise.
                loadAd(activity!!, adContainerView)
            }
            
            12 -> {
                // Drama rows require a non-null drama.
                val d = itemData.drama!!

                holder.setText(R.id.tvVideoTitle, d.title)
                holder.setText(R.id.tvVideoTotal, "${d.total}集全")
                // 封面图
                val ivVideoCover = holder.getView<ImageView>(R.id.ivVideoCover)
                ImageLoader.loadImage(context, d.coverImage, ivVideoCover)
                
                if (showGold) {
                    holder.setVisible(R.id.tv_gold, true)
                    holder.setVisible(R.id.shape_shadaw, true)
                    val builder = SpanUtils()
                    // For example, 20 episodes at a rate of 1.5 give "30.0", which fills the
                    // format's placeholder; the result is parsed as HTML and the suffix is
                    // appended. With SpanUtils, setFontSize(10, true) styles the last appended
                    // span, which is the suffix, at 10dp.
                    builder.append(Html.fromHtml(String.format(goldFormat, (d.total * goldPerEpisode).toString())))
                        .append(goldSuffix)
                        .setFontSize(10, true)
                    holder.setText(R.id.tv_gold, builder.create())
                } else {
                    // Both views are hidden explicitly so that a recycled holder does not keep the
                    // label from its previous item.
                    holder.setVisible(R.id.shape_shadaw, false)
                    holder.setVisible(R.id.tv_gold, false)
                }
            }

        }
    }
}
