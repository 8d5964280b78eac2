/*
 * Fills the payout popup's texts once in onCreate from the constructor values, using the review
 * wording when type is -1 and the paid wording otherwise. The confirm and close buttons both
 * dismiss before calling back. The banner ad loads into fl_ad only when showAd is set and the
 * context is an Activity.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.common.withdraw.R
import com.garrilix.common.webview.WebViewActivity
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AdConfig
import unnamed.LoginFlow

/**
 * A payout: "+money元" to WeChat (payType 1) or Alipay (0), its tips, a banner ad in scene when showAd. A big
 * one (type -1) is under review: its button (btnText) opens the customer-service page waiter_url. callback hears
 * 0 for the close, 1 for the button.
 */
@SuppressLint("ViewConstructor", "SetTextI18n")
class MakePaymentDialog(
    context: Context,
    private val money: String,
    private val payType: Int,
    private val tips: String?,
    private val scene: String,
    private val showAd: Boolean,
    private val type: Int = 1,
    private val btnText: String = "",
    private val isBig: Boolean = false,
    private val waiter_url: String? = null,
    private val callback: (Int) -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_make_payment

    override fun onCreate() {
        super.onCreate()
        val account = if (payType == 1) "微信" else "支付宝"
        // Only type -1 gets the review title; any other value, including the default 1, reads as
        // paid.
        findViewById<TextView>(R.id.tv_title).text = if (type == -1) "大额提现审核中" else "提现成功"
        findViewById<TextView>(R.id.tv_money).text = "+${money}元"
        findViewById<TextView>(R.id.tv_pay_type).text = if (type == -1) "审核通过后打款至$account" else "已打款至$account"
        findViewById<TextView>(R.id.tv_tips).text = tips
        findViewById<TextView>(R.id.tv_confirm).apply {
            // An empty btnText, which is the default, falls back to the continue-withdraw label.
            text = btnText.ifEmpty { "继续提现" }
            setOnClickListener {
                // The customer-service page opens only for a big payout with a non-empty
                // waiter_url; otherwise the button just closes and reports 1.
                if (isBig && !waiter_url.isNullOrEmpty()) WebViewActivity.start(context, waiter_url, btnText, true)
                dismiss()
                callback(1)
            }
        }
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
            callback(0)
        }
        val activity = context as? Activity
        if (showAd && activity != null) LoginFlow.showBannerAd(activity, findViewById<FrameLayout>(R.id.fl_ad), AdConfig(scene))
    }
}
