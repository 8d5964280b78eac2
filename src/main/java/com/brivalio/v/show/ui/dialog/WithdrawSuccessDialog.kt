package com.brivalio.v.show.ui.dialog

import android.app.Activity

/** A withdraw went through: its amount in yuan; onClosed when it goes. type and state (the withdraw's kind) show alike. */
object WithdrawSuccessDialog {
    fun show(activity: Activity, money: String, type: Int, state: Int, onClosed: () -> Unit) {
        val popup = RedPacketPopup(activity, "提现成功弹窗底部", listOf("提现成功", "+${money}元", "已到账，请注意查收", "我知道了")) { it.dismiss() }
        popup.onDismissed = onClosed
        popup.showPopup()
    }
}
