package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.brivalio.v.show.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * A tier the user can't withdraw yet: its money and what is missing (diff), by dialogType 0 money, 1 exp,
 * 2 levels; the button earns it (onAction), the close only closes.
 */
@SuppressLint("ViewConstructor")
class WithdrawFailDialog(
    activity: Activity,
    private val dialogType: Int,
    private val money: String,
    private val diff: String,
    private val onAction: () -> Unit
) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_fail

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = "提现${money}元"
        findViewById<TextView>(R.id.tv_diff).text = diff
        findViewById<TextView>(R.id.tv_hint).text =
            if (dialogType == 0) "红包余额不足，看视频赚红包" else "看视频赚经验，升级即可提现"
        findViewById<TextView>(R.id.tv_action).apply {
            text = if (dialogType == 0) "看视频赚红包" else "看视频升级"
            setOnClickListener {
                dismiss()
                onAction()
            }
        }
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }
}
