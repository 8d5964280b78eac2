/*
 * Shows a full-screen popup that either reports a failed payout (popupType 1) or asks the user to
 * log in, and sends tracking events keyed on that type when it is shown, closed and confirmed.
 * onCreate binds the inflated layout, sets the title and status view, builds agreement text with
 * two clickable ranges that open a web page, and loads a bottom banner. The confirm button only
 * proceeds while the agreement checkbox is ticked; it then calls the callback with 1 and
 * dismisses. The nested listener classes hold the dialog and read its private popupType and
 * callback.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppConstants
import com.garrilix.common.webview.WebViewActivity
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScaleAlphaAnimator
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogWithdrawUnLoginBinding
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AdConfig
import unnamed.AppConfigHolder
import unnamed.DensityUtil
import unnamed.LoginFlow
import unnamed.PageTracker
import unnamed.SingleClickTrace
import unnamed.ToastHelper2

/**
 * popupType 1 selects the payout-failure texts and events; any other value selects the login ones.
 */
@SuppressLint("ViewConstructor")
class WithdrawUnLoginDialog(
    private val activity: Activity,
    private val popupType: Int, //popupType(1：微信打款弹窗，其他：登录弹窗)
    private val callback: (type: Int) -> Unit
) : FullScreenPopupView(activity) {
    /**
     * Stays null until onCreate binds popupImplView; the confirm listener gets the non-null
     * binding captured there.
     */
    var binding: DialogWithdrawUnLoginBinding? = null

    /**
     * Updated by the checkbox listener; the confirm check reads the checkbox state directly
     * instead of this field.
     */
    private var agreeChecked = false

    override fun onDismiss() {
        super.onDismiss()
        Log.e("ClickUtil", "onDismiss---")
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_un_login

    /**
     * Caps the popup width at the value DensityUtil computes, so the content does not stretch
     * across wide screens.
     */
    override fun getMaxWidth(): Int = DensityUtil.maxDialogWidth(AppConstants)

    /**
     * Scales and fades from the centre over the popup's configured animation duration.
     */
    override fun getPopupAnimator(): PopupAnimator? {
        return ScaleAlphaAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        if (popupType == 1) {
            PageTracker.getInstance()
                .track(AppConstants.instance, "wechatpayfail_popup_show")
        } else {
            PageTracker.getInstance()
                .track(AppConstants.instance, "loginpopup_show")
        }
        //设置背景透明度
        if (dialog != null) {
            // The attributes are written back so the window applies the new dimAmount, and
            // FLAG_DIM_BEHIND is added because the platform only dims when that flag is set.
            dialog!!.window!!.attributes!!.apply {
                this.dimAmount = 0.8f
                dialog!!.window!!.attributes = this
                dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        this.binding = DataBindingUtil.bind(popupImplView)
        binding?.run {
            this.titleText.text = if (popupType == 1) "微信打款失败" else "登录可提现红包"
            this.statusView.visibility = if (popupType == 1) View.VISIBLE else View.GONE
            // The listener is attached before isChecked is assigned, so the configured initial
            // state also reaches agreeChecked.
            agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
                agreeChecked = isChecked
            }
            // A config value of 1 pre-ticks the box; any other value leaves it unticked.
            agreeCheckBox.isChecked =
                AppConfigHolder.config.login_page_checkbox_ischeck == 1
            setupAgreementText()
            loadBottomAd(binding?.bottomAdLayout)

            // Close and confirm use separate listener objects that keep a reference to this dialog
            // to reach popupType, callback and dismiss.
            this.closeButton.setOnClickListener(CloseClickListener(this@WithdrawUnLoginDialog))
            this.confirmButton.setOnClickListener(ConfirmClickListener(this, this@WithdrawUnLoginDialog))
        }

    }

    /**
     * The link ranges are fixed character offsets, so they only line up while the string resource
     * keeps the same layout.
     */
    private fun setupAgreementText() {
        val agreementText = context.getString(R.string.login_agree_protocol)
        val spannable = SpannableString(agreementText)
        val userStart = 7
        val userEnd = 13
        // The privacy range is always the last six characters; for a 20-character string it covers
        // indices 14 to 20.
        val privacyStart = agreementText.length - 6
        val privacyEnd = agreementText.length
        applyClickSpan(spannable, 1, userStart, userEnd)
        applyClickSpan(spannable, 2, privacyStart, privacyEnd)
        binding?.run {
            this.agreementText.apply {
                // Without LinkMovementMethod the ClickableSpans would not receive taps; the
                // transparent highlight hides the pressed background.
                movementMethod = LinkMovementMethod.getInstance()
                text = spannable
                highlightColor = Color.TRANSPARENT
            }
        }
    }

    /**
     * linkType is passed through to openAgreementPage, where 1 means the user agreement and any
     * other value means the privacy policy.
     */
    private fun applyClickSpan(
        spannable: SpannableString,
        linkType: Int,
        start: Int,
        end: Int
    ) {
        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_872200)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_872200)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openAgreementPage(linkType)
                }

                // Overrides the default link styling so the range keeps the colour resource and
                // gets an underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = context.getColor(R.color.color_872200)
                    ds.isUnderlineText = true
                }
            },
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun openAgreementPage(type: Int) {
        val appConfigBean = AppConfigHolder.config

        // A non-empty config URL wins; otherwise a built-in address is picked by
        // AppConstants.isOverseas.
        val url = if (type == 1) {
            if (TextUtils.isEmpty(appConfigBean.protocol_url)) {
                if (AppConstants.isOverseas) {
                    "https://agreement-host-b.example/xieyi/sdyonghu/index.html?id=600"
                } else {
                    "https://agreement-host-a.example/xieyi/sdyonghu/index.html?id=599"
                }
            } else {
                appConfigBean.protocol_url
            }
        } else {
            if (TextUtils.isEmpty(appConfigBean.conceal_url)) {
                if (AppConstants.isOverseas) {
                    "https://agreement-host-b.example/xieyi/yinsi/index.html?id=600"
                } else {
                    "https://agreement-host-a.example/xieyi/yinsi/index.html?id=599"
                }
            } else {
                appConfigBean.conceal_url
            }
        }

        // WebViewActivity reads these extras; the page title follows the same type rule as the
        // URL.
        val intent = Intent(context, WebViewActivity::class.java).putExtras(
            bundleOf(
                "Url" to url,
                "Title" to if (type == 1) "用户协议" else "隐私政策",
                "Task" to "Login",
                "isShowClose" to false
            )
        )
        context.startActivity(intent)
    }

    private class CloseClickListener(private val dialog: WithdrawUnLoginDialog) : View.OnClickListener {
        @SingleClickTrace
        override fun onClick(view: View) {
            if (dialog.popupType == 1) {
                PageTracker.getInstance()
                    .track(AppConstants.instance, "wechatpayfail_popup_close")
            } else {
                PageTracker.getInstance()
                    .track(AppConstants.instance, "loginpopup_close")
            }
            // Dismisses without invoking the callback, so only confirm reports back to the caller.
            dialog.dismiss()
        }
    }

    private class ConfirmClickListener(
        private val binding: DialogWithdrawUnLoginBinding,
        private val dialog: WithdrawUnLoginDialog
    ) : View.OnClickListener {
        @SingleClickTrace
        override fun onClick(view: View) {
            // Confirm does nothing but show a toast until the agreement is ticked, and in that
            // case no click event is tracked.
            if (!binding.agreeCheckBox.isChecked) {
                ToastHelper2.showToast("请先勾选同意协议")
                return
            }
            if (dialog.popupType == 1) {
                PageTracker.getInstance()
                    .track(AppConstants.instance, "wechatpayfail_popup_click")
            } else {
                PageTracker.getInstance()
                    .track(AppConstants.instance, "loginpopup_click")
            }
            // The callback always receives 1 here, whichever popup type is showing.
            dialog.callback.invoke(1)
            dialog.dismiss()
        }
    }

    private fun loadBottomAd(bottomAdLayout: FrameLayout?) {
        // For limited users the ad container is hidden and no banner is requested.
        if (AppConstants.instance.isLimited()) {
            bottomAdLayout?.gone()
            return
        }
        // A null container makes the elvis return before LoginFlow.showBannerAd is called.
        LoginFlow.showBannerAd(
            activity = activity,
            container = bottomAdLayout ?: return,
            config = AdConfig(
                adPosition = "登录弹窗底部"
            )
        )
    }

}
