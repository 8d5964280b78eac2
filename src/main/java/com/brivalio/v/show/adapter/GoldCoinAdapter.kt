/*
 * Binds the gold-coin amount options in a single-layout list. The background reflects the item's
 * isSelect flag, and a secondary text line shows the remaining-count text only when there is one.
 */
package com.brivalio.v.show.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.videoshow.RedPaperModel
import com.brivalio.v.show.R

//金币列表
class GoldCoinAdapter() :
    BaseQuickAdapter<RedPaperModel.Result.LList.UserYb, BaseViewHolder>(R.layout.item_money_num_yuan_bao) {
    override fun convert(holder: BaseViewHolder, item: RedPaperModel.Result.LList.UserYb) {
        holder.setText(R.id.tvMoney, item.money.toString())
        // Both branches set a background so that a recycled row does not keep another item's
        // selected state.
        if (item.isSelect) {
            holder.setBackgroundResource(R.id.clRoot, R.drawable.shape_money_num_select)
        } else{
            holder.setBackgroundResource(R.id.clRoot, R.drawable.shape_money_num_normal)
        }
        val textViewContent = holder.getView<TextView>(R.id.tvContent)
        // TextUtils.isEmpty treats both null and "" as empty, so the line is removed from the
        // layout in either case.
        textViewContent.visibility =
            if (TextUtils.isEmpty(item.shengyuNumText)) View.GONE else View.VISIBLE

        textViewContent.text = item.shengyuNumText
    }

}
