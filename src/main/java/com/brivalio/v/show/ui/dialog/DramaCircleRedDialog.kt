package com.brivalio.v.show.ui.dialog

import android.app.Activity
import com.garrilix.common.manager.RedDialogManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import unnamed.RequestManager
import unnamed.ToastHelper2

/** The 追剧 red packet: claiming it gives gold (coins) and yb, reported to onReward; onClosed runs when it goes. */
object DramaCircleRedDialog {
    fun show(activity: Activity, onReward: (String?, Any?) -> Unit, onClosed: () -> Unit) {
        val popup = RedPacketPopup(activity, "追剧红包弹窗底部", listOf("追剧红包", "", "追剧时长已达标，红包送给你", "立即领取")) { popup ->
            RequestManager().requestZqjRed(RequestManagerFailKT({ bean ->
                popup.dismiss()
                onReward(bean?.gold, bean?.yb)
            }, {
                ToastHelper2.showToast(it.message)
                popup.dismiss()
            }))
        }
        popup.onDismissed = onClosed
        RedDialogManager.current = popup.showPopup()
    }
}
