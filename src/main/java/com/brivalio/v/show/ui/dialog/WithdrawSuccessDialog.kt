package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity

/** A withdraw went through: its amount in yuan; onClosed when it goes. type and state (the withdraw's kind) show alike. */
@SuppressLint("ViewConstructor")
class WithdrawSuccessDialog private constructor(activity: Activity, private val amount: String) :
    RedPacketPopup(activity, "提现成功弹窗底部") {
    override fun onCreate() {
        super.onCreate()
        title.text = "提现成功"
        money.text = "+${amount}元"
        tip.text = "已到账，请注意查收"
        button.text = "我知道了"
        button.setOnClickListener { dismiss() }
    }

    companion object {
        fun show(activity: Activity, money: String, type: Int, state: Int, onClosed: () -> Unit) {
            val dialog = WithdrawSuccessDialog(activity, money)
            dialog.onDismissed = onClosed
            dialog.showPopup()
        }
    }
}
