package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.common.withdraw.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asks to bind the payout account: withdrawType 2 the withdraw goes to Alipay (only Alipay is offered), else
 * WeChat or Alipay. callback hears the choice (1 WeChat, 2 Alipay), onOther the close.
 */
@SuppressLint("ViewConstructor")
class PayBindDialog(
    activity: Activity,
    private val withdrawType: Int,
    private val callback: (Int) -> Unit,
    private val onOther: () -> Unit = {}
) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int = R.layout.dialog_pay_bind

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_msg).text =
            if (withdrawType == 2) "该金额仅支持支付宝提现，请先绑定支付宝" else "请先绑定微信或支付宝，再来提现"
        findViewById<View>(R.id.tv_bind_wx).apply {
            visibility = if (withdrawType == 2) View.GONE else View.VISIBLE
            setOnClickListener { choose(1) }
        }
        findViewById<View>(R.id.tv_bind_zfb).setOnClickListener { choose(2) }
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
            onOther()
        }
    }

    private fun choose(account: Int) {
        dismiss()
        callback(account)
    }
}
