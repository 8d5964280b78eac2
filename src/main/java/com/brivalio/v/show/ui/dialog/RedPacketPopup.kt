/*
 * Fills four text views from texts in order, and the confirm button calls onButton with the popup
 * itself so the caller can dismiss it. A bottom ad is shown for scene. showPopup builds the popup
 * through PopupBuilderHelper with a width from PopupOptionHelper, shows it and returns the same
 * instance for chaining.
 */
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
 * The red-packet popups (dialog_red_packet): texts for the title, amount, tip and button, the button's action
 * and a bottom ad in scene; onDismissed runs whenever it goes.
 */
@SuppressLint("ViewConstructor")
class RedPacketPopup(private val activity: Activity, private val scene: String, private val texts: List<String>,
                     private val onButton: (RedPacketPopup) -> Unit) : BaseCenterPopup(activity) {
    var onDismissed: () -> Unit = {}

    override fun getImplLayoutId(): Int = R.layout.dialog_red_packet

    override fun onCreate() {
        super.onCreate()
        // texts needs at least four entries (title, amount, tip, button label). Fewer throws
        // IndexOutOfBoundsException in onCreate, and extra entries are ignored.
        listOf(R.id.tv_title, R.id.tv_money, R.id.tv_tip, R.id.btn_confirm).forEachIndexed { i, id ->
            findViewById<TextView>(id).text = texts[i]
        }
        findViewById<View>(R.id.btn_confirm).setOnClickListener { onButton(this) }
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        // The show flag is true, so the ad is requested every time the popup is created.
        showBottomAd(findViewById(R.id.fl_ad_container), BottomADParam(true, scene, ""))
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the base dismissal, which has already unregistered any EventBus subscription.
        onDismissed()
    }

    fun showPopup(): RedPacketPopup {
        PopupBuilderHelper.create(activity).withPopupWidth(PopupOptionHelper.optionFor(activity)).asCustom(this)
        show()
        return this
    }
}
