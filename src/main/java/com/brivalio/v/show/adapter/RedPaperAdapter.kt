/*
 * Binds the cells of a red-packet amount picker. Selection sets the background and the
 * tvRandomTips margins, 3dp when selected and 1dp otherwise. The cell then shows either a fixed
 * amount, with money, "元" and an optional remaining count, or a random amount built from explText,
 * jineText and descText.
 */
package com.brivalio.v.show.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.videoshow.RedPaperModel
import com.brivalio.v.show.R
import unnamed.DensityUtil

class RedPaperAdapter : BaseQuickAdapter<RedPaperModel.Result.LList.UserGold, BaseViewHolder>(R.layout.item_money_num) {
    override fun convert(holder: BaseViewHolder, item: RedPaperModel.Result.LList.UserGold) {
        val tvMoney = holder.getView<TextView>(R.id.tvMoney)
        val tvTextMoney = holder.getView<TextView>(R.id.tvTextMoney)
        val tvRandomTips = holder.getView<TextView>(R.id.tvRandomTips)
        val tvRandomNum = holder.getView<TextView>(R.id.tvRandomNum)

        // The holder's existing LayoutParams object is changed in place and then assigned back, so
        // the view lays itself out again with the new margins.
        val margin = tvRandomTips.layoutParams as ConstraintLayout.LayoutParams
        // Margins are in pixels, so 1dp and 3dp are converted for this screen's density.
        val dp1 = DensityUtil.dp2px(context, 1f)
        val dp3 = DensityUtil.dp2px(context, 3f)
        if (item.isSelect) {
            holder.setBackgroundResource(R.id.clContent, R.drawable.shape_money_num_select)
            margin.setMargins(dp3, 0, dp3, dp3)
            tvRandomTips.layoutParams = margin
        } else {
            holder.setBackgroundResource(R.id.clContent, R.drawable.shape_money_num_normal)
            margin.setMargins(dp1, 0, dp1, dp1)
            tvRandomTips.layoutParams = margin
        }
        // The fixed-amount view is used when showMoney is true or jineText is empty or null. The
        // random view therefore needs showMoney false and a non-empty jineText.
        if (item.showMoney || TextUtils.isEmpty(item.jineText)) {
            tvRandomTips.visibility = View.GONE
            tvRandomNum.visibility = View.GONE
            tvMoney.visibility = View.VISIBLE
            tvMoney.text = item.money.toString()
            // tvTextMoney holds jineText in the random view, so it is reset to "元" here, or a
            // recycled holder would show stale text.
            tvTextMoney.text = "元"

            //红包剩余个数
            holder.getView<TextView>(R.id.tvContent).apply {
                // The remaining-count line is hidden when shengyuNumText is empty or null.
                visibility = if (TextUtils.isEmpty(item.shengyuNumText)) View.GONE else View.VISIBLE
                text = item.shengyuNumText
            }
        } else {
            tvMoney.visibility = View.GONE
            // tvContent is hidden here so a recycled cell does not keep a remaining count from the
            // fixed-amount view.
            holder.setGone(R.id.tvContent, true)
            tvRandomTips.visibility = View.VISIBLE
            tvRandomNum.visibility = View.VISIBLE
            tvRandomTips.text = item.explText
            tvTextMoney.text = item.jineText
            tvRandomNum.text = item.descText

        }
    }
}
