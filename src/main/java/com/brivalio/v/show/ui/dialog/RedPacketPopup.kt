package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.brivalio.v.show.R
import com.garrilix.common.bean.BottomADParam
import unnamed.PopupBuilderHelper
import unnamed.PopupOptionHelper

/**
 * The red-packet popups (dialog_red_packet): a title, an amount, a tip, one button and a bottom ad.
 * onDismissed runs whenever it goes.
 */
@SuppressLint("ViewConstructor")
open class RedPacketPopup(protected val mActivity: Activity, private val scene: String) : BaseCenterPopup(mActivity) {
    var onDismissed: () -> Unit = {}
    protected val title: TextView get() = findViewById(R.id.tv_title)
    protected val money: TextView get() = findViewById(R.id.tv_money)
    protected val tip: TextView get() = findViewById(R.id.tv_tip)
    protected val button: TextView get() = findViewById(R.id.btn_confirm)

    override fun getImplLayoutId(): Int = R.layout.dialog_red_packet

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        showBottomAd(findViewById(R.id.fl_ad_container), BottomADParam(true, scene, ""))
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissed()
    }

    fun showPopup(): RedPacketPopup {
        PopupBuilderHelper.create(mActivity).સ(PopupOptionHelper.optionFor(mActivity)).asCustom(this)
        show()
        return this
    }
}
