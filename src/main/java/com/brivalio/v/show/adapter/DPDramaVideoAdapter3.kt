/*
 * Shows drama cards mixed with ad slots, like the first list adapter, but for ItemVideoBean3
 * items, which wrap a DramaHomeItemBean. The gold-label template and rate come from the app config
 * once at construction and are reused on every bind. Type-12 rows also show a corner tab whose
 * icon follows the drama's is_lock value. The four tab helpers all act on the same R.id.item_tab
 * view: each show helper makes it visible and swaps its background, while hideTab removes it from
 * the layout. Every other row type becomes an ad slot filled by the ad preloader.
 */
package com.brivalio.v.show.adapter

import android.app.Activity
import android.text.Html
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.ad.msdk.presenter.AdConfigPreloader
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.brivalio.v.show.R
import unnamed.AppConfigHolder
import unnamed.ImageLoader
import unnamed.ItemVideoBean3

//剧列表
class DPDramaVideoAdapter3(activity: Activity?)
    : BaseDelegateMultiAdapter<ItemVideoBean3, BaseViewHolder>() {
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
        // "a|b" gives format "a" and suffix "b"; any other count of separators keeps the whole
        // text as the format with an empty suffix.
        goldParts = goldText.split("|")
        if (goldParts.size == 2) {
            goldFormat = goldParts[0]
            goldSuffix = goldParts[1]
        } else {
            goldFormat = goldText
        }
        // The label shows whenever the text is non-empty, even if the rate is 0.
        showGold = goldText.isNotEmpty()

        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ItemVideoBean3>() {
            override fun getItemType(data: List<ItemVideoBean3>, position: Int): Int {
                // The type is chosen by the item's type field: 12 gives a drama card, and every
                // other value gives an ad slot.
                return when (data[position].type) {
                    12 -> 12
                    else -> 11
                }
            }
        })

        // The drama layout here differs from the first adapter's, while the ad layout is the same
        // one.
        getMultiTypeDelegate()?.apply {
            addItemType(12, R.layout.item_dpdrama_video_video3)
            addItemType(11, R.layout.item_dpdrama_video_ad)
        }

    }

    private fun loadAd(context: Activity, adContainerView: FrameLayout) {
        val loader = AdConfigPreloader.getInstance(context)
        // The loader is reconfigured before each showInto, so every bound ad slot re-applies the
        // same settings.
        loader.setConfig(false, "刷剧列表", "")
        loader.showInto(context, adContainerView)
    }

    /**
     * Helpers called only from convert; each one sets or clears item_tab fully, so a recycled
     * holder never keeps the previous row's icon.
     */
    fun showLockIcon(
        holder: BaseViewHolder,
        item: DramaHomeItemBean
    ) {
        holder.setGone(R.id.item_tab, false)
        holder.setBackgroundResource(R.id.item_tab, R.drawable.icon_lock)
    }

    fun showTimeFreeIcon(
        holder: BaseViewHolder,
        item: DramaHomeItemBean
    ) {
        holder.setGone(R.id.item_tab, false)
        holder.setBackgroundResource(R.id.item_tab, R.drawable.icon_time_free)
    }

    fun showUnlockIcon(
        holder: BaseViewHolder,
        item: DramaHomeItemBean
    ) {
        holder.setGone(R.id.item_tab, false)
        holder.setBackgroundResource(R.id.item_tab, R.drawable.icon_unlock)
    }

    fun hideTab(holder: BaseViewHolder, item: DramaHomeItemBean) {
        holder.setGone(R.id.item_tab, true)
    }

    override fun convert(holder: BaseViewHolder, itemData: ItemVideoBean3) {
        when (holder.itemViewType) {
            11 -> {
                val adContainerView = holder.getView<FrameLayout>(R.id.adContainer)
                // Ad rows require a non-null activity; the !! throws otherwise.
                loadAd(activity!!, adContainerView)
            }
            
            12 -> {
                // Drama rows require the wrapped bean to be non-null.
                val d = itemData.bean!!

                holder.setText(R.id.tvVideoTitle, d.title)
                holder.setText(R.id.tvVideoTotal, "${d.totalOfEpisodes}集全")
                // 封面图
                val ivVideoCover = holder.getView<ImageView>(R.id.ivVideoCover)
                ImageLoader.loadImage(context, d.coverImgUrl, ivVideoCover)
                //设置免费，锁，限免
                when (d.is_free) {
                    1 -> {

                    }

                    0 -> {
                    }

                    else -> {

                    }
                }
                // is_lock maps 0 to the lock icon, 1 to the unlock icon and 2 to the time-free
                // icon; any other value logs the row and hides the tab.
                when (d.is_lock) {
                    0 -> {
                        showLockIcon(holder, d)
                    }

                    1 -> {
                       showUnlockIcon(holder, d)
                    }

                    2 -> {
                        showTimeFreeIcon(holder, d)
                    }

                    else -> {
                        Log.d(
                            "DPDramaVideoAdapter3",
                            "convert() called with: holder = $holder, item = $itemData"
                        )
                        hideTab(holder, d)
                    }
                }

                if (showGold) {
                    holder.setVisible(R.id.tv_gold, true)
                    holder.setVisible(R.id.shape_shadaw, true)
                    val builder = SpanUtils()
                    // The label is built from totalOfEpisodes times the rate as a Float string;
                    // for example, 10 episodes at 2.0 give "20.0". The result fills the format, is
                    // parsed as HTML, and gets the suffix appended at 10dp.
                    builder.append(Html.fromHtml(String.format(goldFormat, (d.totalOfEpisodes * goldPerEpisode).toString())))
                        .append(goldSuffix)
                        .setFontSize(10, true)
                    holder.setText(R.id.tv_gold, builder.create())
                } else {
                    // Both views are hidden explicitly so that recycled holders do not keep the
                    // last row's label.
                    holder.setVisible(R.id.shape_shadaw, false)
                    holder.setVisible(R.id.tv_gold, false)
                }
            }

        }
    }
}
