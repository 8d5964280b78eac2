package com.garrilix.common.dialog

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper

/** The moment before an ad: a notice that it is coming, then action (which shows it). */
object ADTransitionDialog {
    private const val SHOW_MS = 1000L

    @JvmStatic
    fun show(activity: Activity?, action: () -> Unit) {
        if (activity == null || activity.isFinishing) return
        val dialog = AlertDialog.Builder(activity).setMessage("视频即将开始，看完即可获得奖励").setCancelable(false).show()
        Handler(Looper.getMainLooper()).postDelayed({
            dialog.dismiss()
            if (!activity.isFinishing) action()
        }, SHOW_MS)
    }
}
