package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.common.manager.RedDialogManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import unnamed.RequestManager
import unnamed.ToastHelper2

/** The 追剧 red packet: claiming it gives gold (coins) and yb, reported to onReward; onClosed runs when it goes. */
@SuppressLint("ViewConstructor")
class DramaCircleRedDialog private constructor(activity: Activity, private val onReward: (String?, Any?) -> Unit) :
    RedPacketPopup(activity, "追剧红包弹窗底部") {
    override fun onCreate() {
        super.onCreate()
        title.text = "追剧红包"
        tip.text = "追剧时长已达标，红包送给你"
        button.text = "立即领取"
        button.setOnClickListener {
            RequestManager().requestZqjRed(RequestManagerFailKT({ bean ->
                dismiss()
                onReward(bean?.gold, bean?.yb)
            }, {
                ToastHelper2.showToast(it.message)
                dismiss()
            }))
        }
    }

    companion object {
        fun show(activity: Activity, onReward: (String?, Any?) -> Unit, onClosed: () -> Unit) {
            val dialog = DramaCircleRedDialog(activity, onReward)
            dialog.onDismissed = onClosed
            RedDialogManager.current = dialog.showPopup()
        }
    }
}
