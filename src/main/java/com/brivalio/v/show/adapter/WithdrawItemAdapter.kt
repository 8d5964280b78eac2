/*
 * Binds each MoneyBean to a withdraw-amount card through BaseQuickAdapter, which inflates
 * item_withdraw and calls convert for each row. Three fields drive the row's look. status 1 shows
 * the finished icon and isAllMoney shows the flag label. isSelect switches the money text, badge
 * and card colors between a selected set and a default set.
 */
package com.brivalio.v.show.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.bean.MoneyBean
import com.brivalio.v.show.R

class WithdrawItemAdapter : BaseQuickAdapter<MoneyBean, BaseViewHolder>(R.layout.item_withdraw) {

    override fun convert(holder: BaseViewHolder, item: MoneyBean) {
        val itemLevelTv = holder.getView<ShapeTextView>(R.id.item_level_tv)
        val rootView = holder.getView<ShapeConstraintLayout>(R.id.root)
        val finishIv = holder.getView<ImageView>(R.id.finish_iv)
        val flagTv = holder.getView<TextView>(R.id.flag_tv)
        val animView = holder.getView<LottieAnimationView>(R.id.anim_view)

        // Each visibility is set in both branches, so a recycled row never keeps a state from an
        // earlier item.
        finishIv.visibility = if (item.status == 1) View.VISIBLE else View.GONE
        flagTv.visibility = if (item.isAllMoney) View.VISIBLE else View.GONE
        // The animation view is shown only on a selected item that is not the all-money one; a
        // selected all-money item shows the flag but no animation.
        animView.visibility = if (item.isSelect && !item.isAllMoney) View.VISIBLE else View.GONE

        holder.setText(R.id.item_level_tv, item.title)
            .setText(R.id.item_money_tv, item.money.toString())
            .setTextColor(
                R.id.item_money_tv,
                Color.parseColor(if (item.isSelect) "#FF1900" else "#08B144")
            )
            .setTextColor(
                R.id.item_unit_tv,
                Color.parseColor(if (item.isSelect) "#FF1900" else "#08B144")
            )
        // Badge fill and card stroke share one color pair keyed on isSelect, and the card fill
        // uses a separate pair, so all of them switch together with the text colors above.
        itemLevelTv.shapeDrawableBuilder.setSolidColor(Color.parseColor(if (item.isSelect) "#FC241C" else "#1DAF4A")).intoBackground()
        rootView.shapeDrawableBuilder.setStrokeColor(Color.parseColor(if (item.isSelect) "#FC241C" else "#1DAF4A"))
            .setSolidColor(Color.parseColor(if (item.isSelect) "#FFE9E8" else "#EEFFE8"))
            .intoBackground()
    }
}
