/*
 * Shows a centered popup that explains why a withdrawal cannot go ahead, choosing its title and
 * body text by type. Its sizing matches the other withdrawal dialog: full screen width, screen
 * height plus 100 px, and a 0.7 dim behind it. Both buttons dismiss the popup first and then pass
 * a code to the callback.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppConstants
import com.lxj.xpopup.core.CenterPopupView
import unnamed.DensityUtil

/**
 *
 *  提现提示弹窗
 *
 */
@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    activity: Activity,
    private val type: Int,
    private val callback: (Int) -> Unit
    ) :
    CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_tip
    }

    /**
     * The width cap is the full screen width, so the popup may cover the whole width.
     */
    override fun getMaxWidth(): Int {
        return (DensityUtil.getScreenWidth(AppConstants.instance))
    }

    override fun initPopupContent() {
        super.initPopupContent()
        val params = popupContentView.layoutParams
        val screenHeight = DensityUtil.getScreenHeight(AppConstants.instance)
        // The content is made 100 px taller than the screen, for example 2100 px on a 2000 px
        // screen.
        params.height = screenHeight + 100
        popupContentView.layoutParams = params
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The dim is applied only when dialog is non-null.
        if (dialog != null) {
            val params = dialog!!.window!!.attributes
            params.dimAmount = 0.7f
            dialog!!.window!!.attributes = params
            dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // With a null binding no text or listeners are set, and the buttons do nothing.
        val binding: DialogWithdrawTipBinding? = DataBindingUtil.bind(popupImplView)
        binding?.let {
            // Type 0 selects the first text for both title and content; every other value selects
            // the second pair.
            it.titleTv.text = if (type == 0) { "账户红包余额不足"}else {  "可提现次数不足"}
            // The explicit \n forces a line break inside the second message.
            it.contentTv.text = if (type == 0) {"赚更多红包再来提现吧~"} else {"今日“极速提现”提现次数已\n用完，明日再来提现吧~"}
            it.closeBtn.setOnClickListener {
                dismiss()
                callback.invoke(0)
            }
            // Close reports 0 and confirm reports 1.
            it.confirmBtn.setOnClickListener {
                dismiss()
                callback.invoke(1)
            }
        }
    }

}
