/*
 * Draws the seven-day newcomer sign-in grid, one DailyGold per cell, bound through
 * ItemNewerSignInBinding. A cell takes one of three looks: red "可领取" when it is today and
 * is_signed == 0; the signed-in group when status equals "已领取"; otherwise green with "第N天".
 * Today's cell, once signed, goes through the same status check as any other day. When the list
 * sits in a GridLayoutManager, the seventh cell is made twice as wide.
 */
package com.brivalio.v.show.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.NewerSevenSignInBean
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.ItemNewerSignInBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.dp

class NewerSignInAdapter : BaseQuickAdapter<NewerSevenSignInBean.DailyGold, BaseDataBindingHolder<ItemNewerSignInBinding>>(R.layout.item_newer_sign_in) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recyclerView.layoutManager is GridLayoutManager) {
            (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Position 6, the seventh cell, takes two spans and every other cell takes one.
                // Without a GridLayoutManager, no lookup is installed.
                override fun getSpanSize(position: Int) = if (position == 6) 2 else 1
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemNewerSignInBinding>, item: NewerSevenSignInBean.DailyGold) {
        // If dataBinding is null, nothing is bound for this cell.
        holder.dataBinding?.apply {
            // 判断当前天数是否是今天
            if (item.is_today == true) {
                // 判断是否可领取
                if (item.is_signed == 0) {
                    //可领取绘制
                    ivBg.setBackgroundResource(R.drawable.bg_signin_red)
                    tvDay.text = "可领取"
                    tvDay.visible()

                    // Example: money 5 gives "5元", length 2, so the span covers index 1 to 2 and
                    // sizes only "元" at 16dp, since the true flag means dip units.
                    val money = SpannableString(item.money.toString() + "元")
                    money.setSpan(AbsoluteSizeSpan(16, true), money.length - 1, money.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Each branch sets padding, colour, text and visibility explicitly because
                    // holders are recycled. Any property left unset would keep the look of the
                    // cell previously bound to this holder.
                    tvMoney.setPadding(0, 0, 0, 0)
                    tvMoney.setTextColor(tvMoney.context.getColor(R.color.color_F0322B))
                    tvMoney.text = money
                    clMoney.visible()
                    // The withdrawable badge shows only on the day-7 cell.
                    stvWithdrawAble.visibility = if (item.day == 7) View.VISIBLE else View.GONE

                    gpSignIned.gone()
                } else {
                    // 已领取绘制
                    if (TextUtils.equals(item.status, "已领取")) {
                        ivBg.setBackgroundResource(R.drawable.bg_item_signined)
                        clMoney.gone()
                        tvDay.gone()
                        stvWithdrawAble.gone()

                        gpSignIned.visible()
                    } else {
                        ivBg.setBackgroundResource(R.drawable.bg_signin_green)
                        tvDay.text = "第" + item.day + "天"
                        tvDay.visible()

                        val money = SpannableString(item.money.toString() + "元")
                        money.setSpan(AbsoluteSizeSpan(16, true), money.length - 1, money.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // In the green look, only the day-7 cell gets a 4dp top padding; the red
                        // claimable look always uses 0.
                        tvMoney.setPadding(0, if (item.day == 7) 4.dp() else 0, 0, 0)
                        tvMoney.setTextColor(tvMoney.context.getColor(R.color.color_1DAF4A))
                        tvMoney.text = money
                        clMoney.visible()
                        stvWithdrawAble.visibility = if (item.day == 7) View.VISIBLE else View.GONE

                        gpSignIned.gone()
                    }
                }
            } else {
                // 已领取绘制
                if (TextUtils.equals(item.status, "已领取")){
                    ivBg.setBackgroundResource(R.drawable.bg_item_signined)
                    clMoney.gone()
                    tvDay.gone()
                    stvWithdrawAble.gone()

                    gpSignIned.visible()
                }else {
                    ivBg.setBackgroundResource(R.drawable.bg_signin_green)
                    tvDay.text = "第" + item.day + "天"
                    tvDay.visible()

                    val money = SpannableString(item.money.toString() + "元")
                    money.setSpan(AbsoluteSizeSpan(16, true), money.length - 1, money.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvMoney.setPadding(0, if (item.day == 7) 4.dp() else 0, 0, 0)
                    tvMoney.setTextColor(tvMoney.context.getColor(R.color.color_1DAF4A))
                    tvMoney.text = money
                    clMoney.visible()
                    stvWithdrawAble.visibility = if (item.day == 7) View.VISIBLE else View.GONE

                    gpSignIned.gone()
                }

            }
            // This applies the binding at once, so the cell is correct before it is drawn instead
            // of after the next frame.
            executePendingBindings()
        }
    }

}
