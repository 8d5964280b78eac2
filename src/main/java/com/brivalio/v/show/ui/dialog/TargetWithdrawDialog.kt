package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import unnamed.RequestManager
import unnamed.ToastHelper2

/** The RTA campaign's gift to its target: a withdraw at once; onWithdrawn(money) when it went through, else onClosed. */
@SuppressLint("ViewConstructor")
class TargetWithdrawDialog private constructor(activity: Activity, private val onWithdrawn: (String) -> Unit) :
    RedPacketPopup(activity, "极速提现弹窗底部") {
    private var withdrawn = false

    override fun onCreate() {
        super.onCreate()
        title.text = "恭喜获得新人极速提现资格"
        tip.text = "提现秒到账"
        button.text = "立即提现"
        button.setOnClickListener {
            RequestManager().requestRtaWithdraw(RequestManagerFailKT({ answer ->
                withdrawn = true
                dismiss()
                onWithdrawn(answer?.get("money")?.asString ?: "")
            }, { ToastHelper2.showToast(it.message) }))
        }
    }

    companion object {
        fun show(activity: Activity, onWithdrawn: (String) -> Unit, onClosed: () -> Unit) {
            val dialog = TargetWithdrawDialog(activity, onWithdrawn)
            dialog.onDismissed = { if (!dialog.withdrawn) onClosed() }
            dialog.showPopup()
        }
    }
}
