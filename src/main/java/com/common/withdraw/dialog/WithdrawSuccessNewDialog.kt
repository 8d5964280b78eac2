/*
 * Shows a full-screen-height centered popup after a withdrawal, with the amount, a payment-method
 * icon, an HTML tip and a message, and reports the user's button choice through a callback. The
 * public constructor stores its arguments in fields that onCreate reads when it binds the layout.
 * Because the primary constructor is private, the values are in place before the popup is created.
 * initPopupContent stretches the content past the screen height, and onCreate dims the window
 * behind it.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.Log
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppConstants
import com.lxj.xpopup.core.CenterPopupView
import unnamed.DensityUtil

@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog private constructor(context: Context) :
    CenterPopupView(context) {

    private var type: Int = 0
    private var amount: Float = 0f
    private var detail: String? = null
    private var message: String? = null
    /**
     * Set only by the public constructor, which is the only constructor callable from outside, so
     * the click listeners always find it set.
     */
    private lateinit var callback: (Int) -> Unit

    constructor(context: Context, type: Int, amount: Float, detail: String?, message: String?, callback: (Int) -> Unit) : this(context) {
        this.type = type
        this.amount = amount
        this.detail = detail
        this.message = message
        this.callback = callback
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
    }

    /**
     * The width cap equals the full screen width, so the popup is allowed to span the whole
     * screen.
     */
    override fun getMaxWidth(): Int {
        return (DensityUtil.getScreenWidth(AppConstants.instance))
    }


    override fun initPopupContent() {
        super.initPopupContent()
        val params = popupContentView.layoutParams
        val screenHeight = DensityUtil.getScreenHeight(AppConstants.instance)
        // On a 2000 px tall screen, for example, the content becomes 2100 px tall, 100 px taller
        // than the screen.
        params.height = screenHeight + 100
        popupContentView.layoutParams = params
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            val params = dialog!!.window!!.attributes
            params.dimAmount = 0.7f
            dialog!!.window!!.attributes = params
            dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // If bind yields null, no text is set and no click listeners are attached, so neither
        // button reports anything.
        val binding: DialogWithdrawSuccessNewBinding? = DataBindingUtil.bind(popupImplView)
        binding?.let {
            Log.e("jdoe","moneyTv:${it.moneyTv}")
            // Float-to-string formatting, so 1.5f shows "+1.5" and 10f shows "+10.0".
            it.moneyTv.text = "+$amount"
            // Only type 2 selects the first icon; any other value, including the default 0,
            // selects the second.
            it.payTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(if (type==2) R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx,0,0,0)
            // detail is parsed as HTML along with the fixed prefix, so markup inside it is
            // rendered; a null detail shows as the text "null".
            it.tipsTv.text = Html.fromHtml("收到一个新的提现任务<br>$detail")
            it.messageTv.text = message
            // Close reports 0 and confirm reports 1; dismiss() runs before the callback in both.
            it.closeBtn.setOnClickListener {
                dismiss()
                callback.invoke(0)
            }
            it.confirmBtn.setOnClickListener {
                dismiss()
                callback.invoke(1)
            }
        }
    }
}
