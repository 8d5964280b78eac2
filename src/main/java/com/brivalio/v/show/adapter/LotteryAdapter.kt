/*
 * Shows each LotteryData as one cell. Its title goes into tvTitle, and its isSelect flag becomes
 * tvTitle's selected state. The flag is read only at bind time, so changing isSelect shows only
 * after the caller notifies the adapter of a change.
 */
package com.brivalio.v.show.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.databinding.ItemNineLotteryGridBinding
import com.garrilix.common.bean.LotteryData

/** The lottery's nine cells (item_nine_lottery_grid): each prize's title, selected while the draw's highlight is on it. */
class LotteryAdapter(private val context: Context?, private val dataList: List<LotteryData>) :
    RecyclerView.Adapter<LotteryAdapter.Holder>() {

    class Holder(val binding: ItemNineLotteryGridBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * With a null context, the inflater is taken from the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemNineLotteryGridBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false))

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.tvTitle.text = dataList[position].title
        holder.binding.tvTitle.isSelected = dataList[position].isSelect
    }
}
