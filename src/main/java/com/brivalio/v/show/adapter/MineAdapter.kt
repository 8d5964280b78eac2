/*
 * Binds each MineItem to its row through data binding, so the layout's binding expressions decide
 * what the row shows.
 */
package com.brivalio.v.show.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.MineBean
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.ItemMineBinding

class MineAdapter() :
    BaseQuickAdapter<MineBean.MineItem, BaseDataBindingHolder<ItemMineBinding>>(R.layout.item_mine) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemMineBinding>,
        item: MineBean.MineItem
    ) {
        val binding = holder.dataBinding
        // executePendingBindings applies the new item at once instead of on the next frame, so a
        // recycled row does not briefly show stale data.
        binding?.item = item
        binding?.executePendingBindings()
    }
}
