/*
 * A full-screen login popup that shows the new-user reward amount and an agreement line with two
 * tappable links, and requires the agreement box to be ticked before WeChat login starts. In jili
 * mode, the LoginFlow popup must succeed before WeChat login begins. The EventBus registration
 * made at construction delivers BindWxEvent to onBindWxEvent, which passes the code to
 * BindWxPresenter. The presenter answers through onWechatLoginSuccess or onWechatLoginFail, which
 * call the callback with 1 or -1 and then dismiss. The callback receives 0 when the popup closes
 * without a login result.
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
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.event.RewardCodes
import com.garrilix.common.webview.WebViewActivity
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogLoginBinding
import com.brivalio.v.show.ui.fragment.holder.StartFlowViewModel
import com.brivalio.v.show.ui.util.LoginCallback
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigHolder
import unnamed.BindWxPresenter
import unnamed.LoginFlow
import unnamed.PageTracker
import unnamed.TrackInfo
import unnamed.ToastHelper2
import unnamed.WechatLoginListener
import unnamed.setOnClick

/**
 * 登录弹窗
 */
@SuppressLint("ViewConstructor")
class LoginDialog(
    private val mActivity: Activity,
    private val mViewModel: StartFlowViewModel,
    private val callback: (Int) -> Unit
) : FullScreenPopupView(mActivity), WechatLoginListener {

    /**
     * Null until popupImplView can be bound, so every use goes through a safe call.
     */
    private val dataBinding by lazy { DataBindingUtil.bind<DialogLoginBinding>(popupImplView) }
    private val bindWxPresenter by lazy { BindWxPresenter(mActivity, this) }
    private var agreeChecked = false

    /**
     * The check avoids registering twice, which EventBus rejects with an exception.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_login
    }

    override fun onCreate() {
        val userData = AppConfigHolder.config?.userData
        dataBinding?.run {
            // 埋点
            LoginFlow.trackView(mActivity, llBottom, TrackInfo(pos = "登录弹窗底部"))

            // 注册赠送金额
            tvNewUserRed.text = (userData?.new_user_red?.money ?: "").toString()

            // 协议
            setupAgreementText()

            // 微信登录
            tvLogin.setOnClick {
                // An unticked box stops here with a toast, so no login path runs.
                if (!checkAgree.isChecked) {
                    ToastHelper2.showToast("请先勾选同意协议")
                    return@setOnClick
                }
                // In jili mode the WeChat login is deferred to the LoginFlow onSuccess callback in
                // showLoginPopup.
                if (isJili()) {
                    showLoginPopup()
                } else {
                    // This code string becomes the event type that onBindWxEvent later matches.
                    bindWxPresenter.startWxLogin(RewardCodes.WECHAT_LOGIN.toString())
                }
                PageTracker.getInstance().track(AppConstants.instance, "nu_loginpopup_click")
            }

            // 关闭
            ivClose.setOnClick {
                // Unregistering here makes onDismiss's isRegistered guard return early, so the 0
                // below is sent only once.
                releaseAndDismiss()
                callback.invoke(0)
                PageTracker.getInstance().track(AppConstants.instance, "nu_loginpopup_close")
            }
            
            // 激励模式下显示提示，否则隐藏
            if (isJili()) {
                tvTips.visible()
            } else {
                // invisible rather than gone, so the hidden tip still keeps its layout space.
                tvTips.invisible()
            }
            
            // 加载配置
            mViewModel.loadConfig()

            // 埋点：弹窗展示
            PageTracker.getInstance().track(AppConstants.instance, "nu_loginpopup_show")
        }
    }

    /**
     * The callback fires even when the activity is destroyed; only the toast and dismiss are
     * skipped.
     */
    override fun onWechatLoginSuccess(bean: WechatBean) {
        callback.invoke(1)
        if (mActivity.isDestroyed) return
        ToastHelper2.showToast("微信登录成功")
        releaseAndDismiss()
    }

    override fun onWechatLoginFail(message: String) {
        callback.invoke(-1)
        if (mActivity.isDestroyed) return
        ToastHelper2.showToast("微信登录失败")
        releaseAndDismiss()
    }

    private fun setupAgreementText() {
        val text = mActivity.getString(R.string.login_agree_protocol)
        val style = SpannableString(text)
        
        // 用户协议位于 7..13，隐私政策为末尾 6 个字符
        val protocolLen = 6
        // The offsets are fixed and only hold for the current login_agree_protocol text. For
        // example, a 30-character string gives spans 7..13 and 24..30.
        val protocolStart = 7
        val privacyLen = 6
        val privacyStart = style.length - privacyLen

        // 设置点击
        fun setSpan(type: Int, start: Int, end: Int) {
            style.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openAgreementPage(type)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        setSpan(1, protocolStart, protocolStart + protocolLen)
        setSpan(2, privacyStart, privacyStart + privacyLen)

        dataBinding?.run {
            // 勾选
            checkAgree.setOnCheckedChangeListener { _, isChecked ->
                agreeChecked = isChecked
            }
            // The listener is set first, so it mirrors this default into agreeChecked whenever
            // setting it changes the state.
            checkAgree.isChecked = AppConfigHolder.config.isSelect_protocol_default()

            // 文本
            tvProtocol.movementMethod = LinkMovementMethod.getInstance()
            tvProtocol.text = style
            tvProtocol.highlightColor = Color.TRANSPARENT
        }
    }

    private fun openAgreementPage(type: Int) {//   1是协议，2是隐私
        if (mActivity.isDestroyed) return
        val config = AppConfigHolder.config
        // Type 1 uses protocol_url unless it is null or empty. Any other type uses conceal_url
        // under the same rule. Each type falls back to a regional default page chosen by
        // isOverseas.
        val url = when {
            type == 1 -> config.protocol_url.takeUnless { it.isNullOrEmpty() }
                ?: if (AppConstants.isOverseas) "https://docs-two.example/xieyi/sdyonghu/index.html?id=600"
                else "https://docs-one.example/xieyi/sdyonghu/index.html?id=599"
            !config.conceal_url.isNullOrEmpty() -> config.conceal_url
            AppConstants.isOverseas -> "https://docs-two.example/xieyi/yinsi/index.html?id=600"
            else -> "https://docs-one.example/xieyi/yinsi/index.html?id=599"
        }
        mActivity.startActivity(
            Intent(mActivity, WebViewActivity::class.java)
                .putExtras(bundleOf(
                    "Url" to url,
                    "Title" to if (type == 1) "用户协议" else "隐私政策",
                    "Task" to "Login",
                    "isShowClose" to false
                ))
        )
    }

    // 微信
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWxEvent) {
        // Events with an empty code or a different type are ignored, so bindings started elsewhere
        // don't reach this presenter.
        if (!event.code.isNullOrEmpty() && TextUtils.equals(RewardCodes.WECHAT_LOGIN.toString(), event.type)) {
            bindWxPresenter.bindWx(event.code, "1")
        }
    }

    // A back key or a tap outside dismisses too: the registration goes with every dismiss, and the
    // caller hears the popup closed (0).
    override fun onDismiss() {
        // After releaseAndDismiss this returns at once, so the presenter is not destroyed a second
        // time and no extra 0 is sent.
        if (!EventBus.getDefault().isRegistered(this)) return
        EventBus.getDefault().unregister(this)
        bindWxPresenter.onDestroy()
        callback.invoke(0)
    }

    private fun releaseAndDismiss() {
        // Unregistering before dismiss() is what makes onDismiss skip its cleanup.
        EventBus.getDefault().unregister(this)
        bindWxPresenter.onDestroy()
        dismiss()
    }

    private fun isJili(): Boolean {
        // Only a value of exactly 1 enables jili mode.
        return AppConfigHolder.config.nuser_red_is_jili == 1
    }

    private fun showLoginPopup() {
        LoginFlow.show(mActivity, "登录弹窗", listener = object : LoginCallback() {
            override fun onSuccess(loginType: Int, platform: String?) {
                bindWxPresenter.startWxLogin(RewardCodes.WECHAT_LOGIN.toString())
            }
            // A failed LoginFlow leaves this popup open and sends nothing to the callback.
            override fun onFail(loginType: Int) {
                super.onFail(loginType)
                ToastHelper2.showToast("解锁失败")
            }
        })
    }
}
