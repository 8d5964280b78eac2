package com.brivalio.v.show.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.caige.CaigeRedInfoBean

/** The quiz's red packet: 看视频领取 reports action 1 (its reward video), 放弃 closes. */
class CaigeRewardDialogFragment : DialogFragment() {
    private var listener: ((Int) -> Unit)? = null

    fun setOnActionListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /** Shows the red packet data; scene names where it is shown. */
    fun showDialog(manager: FragmentManager, scene: String, data: CaigeRedInfoBean) {
        if (!isAdded) show(manager, scene)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle("恭喜获得现金红包")
        .setPositiveButton("看视频领取") { _, _ -> listener?.invoke(1) }
        .setNegativeButton("放弃", null)
        .create()
}
