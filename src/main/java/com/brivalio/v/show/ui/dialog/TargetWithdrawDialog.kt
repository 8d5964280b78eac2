package com.brivalio.v.show.ui.dialog

import android.app.Activity
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import unnamed.RequestManager
import unnamed.ToastHelper2

/** The RTA campaign's gift to its target: a withdraw at once; onWithdrawn(money) when it went through, else onClosed. */
object TargetWithdrawDialog {
    fun show(activity: Activity, onWithdrawn: (String) -> Unit, onClosed: () -> Unit) {
        var withdrawn = false
        val popup = RedPacketPopup(activity, "极速提现弹窗底部", listOf("恭喜获得新人极速提现资格", "", "提现秒到账", "立即提现")) { popup ->
            RequestManager().requestRtaWithdraw(RequestManagerFailKT({ answer ->
                withdrawn = true
                popup.dismiss()
                onWithdrawn(answer?.get("money")?.asString ?: "")
            }, { ToastHelper2.showToast(it.message) }))
        }
        popup.onDismissed = { if (!withdrawn) onClosed() }
        popup.showPopup()
    }
}
