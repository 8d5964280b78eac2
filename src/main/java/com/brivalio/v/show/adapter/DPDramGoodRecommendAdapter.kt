/*
 * Shows recommended dramas in a list that seems to repeat without end, each row with a cover and,
 * when the app config holds a gold text, a formatted gold amount. The config is read once at
 * construction into format and suffix fields. setItems replaces the data, and onBindViewHolder
 * maps every adapter position back onto the real list with a modulo. Row clicks go to the listener
 * set through setOnItemClickListener.
 */
package com.brivalio.v.show.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.garrilix.common.bean.drama.DramaGoodRecommendListBean
import com.brivalio.v.show.R

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.AppConfigHolder
import unnamed.ImageLoader

class DPDramGoodRecommendAdapter(val context: Context) : RecyclerView.Adapter<DPDramGoodRecommendAdapter.ViewHolder>() {
    val itemList: ArrayList<DramaGoodRecommendListBean.Data> = arrayListOf()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var listener: OnItemClickListener? = null
    /**
     * Config values are read only here, so later config changes reach only adapters created
     * afterwards.
     */
    private var goldText = AppConfigHolder.config?.short_play_config?.one_darmas_gold_text ?: ""
    private var goldPerEpisode = AppConfigHolder.config?.short_play_config?.one_darmas_gold ?: 0f
    private var goldParts:List<String> = goldText.split("|")
    private var goldFormat = ""
    private var goldSuffix = ""
    private var showGold = false

    /**
     * A text with exactly one bar splits into format and suffix, e.g. "A|B" gives format A and
     * suffix B; any other number of parts keeps the whole text as the format and leaves the suffix
     * empty.
     */
    init {
        if (goldParts.size == 2) {
            goldFormat = goldParts[0]
            goldSuffix = goldParts[1]
        } else {
            goldFormat = goldText
        }
        showGold = goldText.length > 0
    }

    override fun getItemCount(): Int {
            // Reports 1000 times the real size so the list can scroll far. With 3 items the count
            // is 3000, and position 1004 maps to item 1004 % 3 = 2. An empty list gives 0, so
            // binding never runs on it.
            return itemList.size * 1000
    }

    fun getItem(position: Int): DramaGoodRecommendListBean.Data? {
        return if (itemList.isEmpty()) null else itemList[position % itemList.size]
    }

    // 添加数据
    fun setItems(newList: MutableList<DramaGoodRecommendListBean.Data>?) {
        itemList.clear()
        newList?.let { itemList.addAll(it) }
        notifyDataSetChanged()
    }

    // 设置点击事件
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = itemList[position % itemList.size]
        ImageLoader.loadImage(
            context,
            data.coverImgUrl,holder.ivVideoCover
        )
        if (showGold){
            holder.tvGold.visible()
            holder.shapeShadaw.visible()
            val span = SpanUtils()
            // The amount is the episode count times the per-episode value, e.g. 80 episodes at 1.5
            // gives 120.0. It is placed into the format, and the result is parsed as HTML before
            // the suffix is appended.
            val complete = String.format(goldFormat, "${data.totalOfEpisodes * goldPerEpisode}")
            span.append(Html.fromHtml(complete))
            span.append(goldSuffix)
            span.setFontSize(12,true)
            val spannable = span.create()
            holder.tvGold.text = spannable
        }else{
            holder.tvGold.gone()
            holder.shapeShadaw.gone()
        }
        holder.itemView.setOnClickListener { listener?.onItemClick(data) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_dpdrama_good_recommend, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivVideoCover:ImageView by lazy { itemView.findViewById(R.id.ivVideoCover) }
        val tvGold by lazy { itemView.findViewById<ShapeTextView>(R.id.tv_gold)}
        val shapeShadaw by lazy { itemView.findViewById<ShapeView>(R.id.shape_shadaw)}
    }

    interface OnItemClickListener {
        fun onItemClick(item: Any)
    }
}
