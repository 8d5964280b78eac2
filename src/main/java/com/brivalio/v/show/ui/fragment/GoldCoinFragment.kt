/*
 * Lets the user pick a coin withdrawal option from a three-column grid and submit it, gating
 * submission on balance, daily limit, account binding, captcha and phone verification. Data
 * arrives through the shared app view model's redPaperResult, which fills the selection fields and
 * selects the first item; grid clicks overwrite the same fields. A withdraw click runs its checks
 * and then proceedWithdraw, which routes to a confirmation dialog, the captcha, phone verification
 * or direct submission. Verification outcomes come back through observed LiveData (verifyResult,
 * phonePermissionResult), which then call submitWithdraw.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.dialog.VerifyDialog
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.GoldCoinAdapter
import com.brivalio.v.show.databinding.FragmentGoldCoinBinding
import com.brivalio.v.show.viewmodel.RedPaperViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AdConfig
import unnamed.AppConfigHolder
import unnamed.PhoneVerifyHelper
import unnamed.DebugLog
import unnamed.LoginFlow
import unnamed.PageTracker
import unnamed.SpConfig
import unnamed.ToastHelper2
import unnamed.UrlHelper

class GoldCoinFragment : BaseDbFragment<RedPaperViewModel, FragmentGoldCoinBinding>() {

    // ========== 状态变量 ==========
    private val goldCoinAdapter by lazy { GoldCoinAdapter() }
    /**
     * Registered in initView; requestPhonePermission can only launch it after initView has run.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /** 验证码回调 */
    private var captchaListener: CaptchaListener? = null

    /** 是否需要验证码 */
    private var needVerifyCaptcha = false

    /** 是否需要手机号验证 */
    private var needVerifyPhone = false

    /** 当前选中的金额 */
    private var selectedMoney = 0.0

    /** 今日剩余付款次数 */
    private var payNum = 0

    /** 手机验证预检是否已执行 */
    private var phonePreChecked = false

    /** 是否是低余额状态 */
    private var isLowBalance = false

    /** 当前元宝折合的金额（元） */
    private var ybToYuanRate = 0.0

    /** 上一次 userYb 数据的签名，用于避免重复刷新列表 */
    private var lastUserYbJson = ""

    /** 当前选中的 ID */
    private var selectedId = ""

    /** 验证码 ID */
    private var captchaId = ""

    /** 验证模式 */
    private var verifyMode = ""

    /** 当前选中的项 */
    private var selectedItem: RedPaperModel.Result.LList.UserYb? = null

    /** 日志标签 */
    private val tag = "GoldCoinFragment"

    // ========== 初始化 ==========

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()

        // 验证结果观察
        mViewModel.verifyResult.observe(viewLifecycleOwner) { result ->
            if (result.result == true) {
                // A passed captcha still leads to phone verification when the selected item also
                // needs it, because proceedWithdraw only shows the captcha first.
                if (needVerifyPhone) {
                    requestPhonePermission()
                } else {
                    submitWithdraw()
                }
            } else {
                ToastHelper2.showToast("验证失败")
            }
        }

        // 观察红包数据
        appViewModel().redPaperResult.observeInFragment(this) { result ->
            if (!isFragmentDestroy() && result.lList.userYbList.isNotEmpty()) {
                needVerifyCaptcha = result.isVerifyCaptcha
                mViewModel.goldRateText.value = result.userYbNum
                mViewModel.userNumText.value = "≈${result.ybToYuan}元"
                mViewModel.ybGuizeUrl.value = result.ybGuiZeUrl
                // ybToYuanRate is the balance in yuan that onWithdrawClick compares against
                // selectedMoney.
                ybToYuanRate = result.ybToYuan.toDouble()
                payNum = result.payNum2

                // 签名校验，避免重复刷新列表
                val currentJson = result.lList.userYbList.toString()
                if (lastUserYbJson != currentJson) {
                    lastUserYbJson = currentJson
                    goldCoinAdapter.setList(result.lList.userYbList)
                    goldCoinAdapter.data[0].isSelect = true
                    goldCoinAdapter.notifyDataSetChanged()

                    // Mirrors the field updates done by the grid click listener, so both paths
                    // leave the same selection state.
                    selectedItem = result.lList.userYbList[0]
                    selectedId = result.lList.userYbList[0].id.toString()
                    selectedMoney = result.lList.userYbList[0].money
                    captchaId = result.lList.userYbList[0].captchaId
                    verifyMode = result.lList.userYbList[0].verifyMode
                    needVerifyPhone = result.lList.userYbList[0].isVerifyPhone == 1

                    // Runs only when the list changed, so low-balance state follows the
                    // auto-selected first item.
                    updateLowBalanceState(result.lList.userYbList[0].money)
                }
            }
        }

        // 微信授权码
        appViewModel().wechatAuthCode.observeInFragment(this) { code ->
            if (!isFragmentDestroy()) {
                mViewModel.loginWechat(
                    "YOUR_WECHAT_APP_ID",
                    "YOUR_WECHAT_APP_SECRET",
                    code,
                    "authorization_code"
                )
            }
        }

        // 打开链接
        mViewModel.openUrlEvent.observe(viewLifecycleOwner) { url ->
            if (!isFragmentDestroy()) {
                UrlHelper.instance.openUrl(url, activity)
            }
        }

        // 观察提现请求
        appViewModel().rewardEvent.observeInFragment(this) { request ->
            if (!isFragmentDestroy()) {
                mViewModel.reward(request.id, request.type, request.amount)
            }
        }

        // 观察 YiDun 认证事件
        appViewModel().yiDunAuth.observeInFragment(this) { event ->
            if (!isFragmentDestroy()) {
                mViewModel.verifyYiDun(event.token, event.accessToken)
            }
        }

        // 不在红包提现流程中时直接提交提现
        appViewModel().phonePermissionResult.observeInFragment(this) { _ ->
            if (!SpConfig.getBoolean("IS_RED_PAPER_WITH_DRAW")) {
                submitWithdraw()
            }
        }
    }

    override fun initData() {
        // Built once and reused by every showCaptcha call; it is only null before the first
        // initData.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    DebugLog.log(tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, message: String) {
                    DebugLog.log(
                        tag,
                        "YiDunVerify result = $result validate = $validate msg = $message"
                    )
                    // The token is sent even when empty; the answer arrives through verifyResult,
                    // which decides whether to continue or show a failure toast.
                    mViewModel.verifyCaptcha(validate, captchaId)
                    if (!TextUtils.isEmpty(validate)) {
                        DebugLog.log(tag, "YiDunVerify 验证成功 ")
                    } else {
                        DebugLog.log(tag, "YiDunVerify 验证失败 ")
                        ToastHelper2.showToast("验证失败")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    DebugLog.log(tag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            DebugLog.log(tag, "YiDunVerify onClose 用户关闭验证码 ")
                        }

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            DebugLog.log(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }

                        Captcha.CloseType.TIP_CLOSE -> {
                            DebugLog.log(tag, "YiDunVerify onClose loading关闭")
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClick(WithdrawClickHandler())
        mDatabind.vm = mViewModel

        // 注册权限请求
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onPhonePermissionResult(granted)
        }

        // 检查手机权限
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // When the permission is already held at startup, the phone pre-check runs once, without
            // the one-tap verification and unrequested.
            startPhoneVerification(oneClick = false, requested = false)
        }

        // 初始化 RecyclerView
        initRecyclerView()
    }

    // ========== 列表选择 ==========

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        // The grid has three columns.
        mDatabind.rvRedPaper.init(GridLayoutManager(context, 3), goldCoinAdapter, false)
        goldCoinAdapter.setOnItemClickListener { _, _, position ->
            val list = goldCoinAdapter.data
            // Copies every per-item setting the withdraw flow reads, so the verification path
            // always follows the last tapped item.
            selectedItem = list[position]
            selectedId = list[position].id.toString()
            selectedMoney = list[position].money
            captchaId = list[position].captchaId
            verifyMode = list[position].verifyMode
            needVerifyPhone = list[position].isVerifyPhone == 1

            updateLowBalanceState(list[position].money)

            // Clears every flag before setting the tapped one, keeping exactly one item
            // highlighted.
            list.forEachIndexed { _, item -> item.isSelect = false }
            list[position].isSelect = true
            goldCoinAdapter.notifyDataSetChanged()
        }
    }

    // ========== 验证码 ==========

    /** 显示验证码对话框 */
    private fun showCaptcha() {
        // Exactly "MODE_CAPTCHA" selects the visible captcha; any other verifyMode, including
        // empty, uses the no-sense intelligent mode; the timeout is 10000 ms.
        val captchaConfiguration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .size("small")
            .mode(
                if (verifyMode == "MODE_CAPTCHA") CaptchaConfiguration.ModeType.MODE_CAPTCHA
                else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
            )
            .listener(captchaListener)
            .timeout(10000)
            .debug(AppConstants.instance.isDebug())
            .build(mActivity)

        // validate starts the check, whose outcome comes back through captchaListener.onValidate.
        Captcha.getInstance().init(captchaConfiguration).validate()
    }

    // ========== 权限处理 ==========

    private fun requestPhonePermission() {
        activity?.let { act ->
            SpConfig.put("IS_RED_PAPER_WITH_DRAW", false)
            if (ContextCompat.checkSelfPermission(act, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
            ) {
                startPhoneVerification(oneClick = true, requested = true)
            } else {
                // The launcher's callback, onPhonePermissionResult, continues with one-click
                // verification whatever the answer.
                permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
            }
        }
    }

    private fun onPhonePermissionResult(granted: Boolean) {
        if (!granted) {
            ToastHelper2.showToast("缺少该权限可能导致一键验证失败!")
        }
        // The verification goes on whether or not the permission was granted, as when it is held;
        // a denial only adds a warning.
        startPhoneVerification(oneClick = true, requested = true)
    }

    // ========== 手机验证 ==========

    private fun startPhoneVerification(oneClick: Boolean, requested: Boolean) {
        // One-click verification runs on every call, while the pre-check runs at most once per
        // fragment instance because of phonePreChecked; with no attached activity nothing happens.
        activity?.let { act ->
            if (oneClick) {
                PhoneVerifyHelper.instance.oneClickVerify(act)
            } else if (!phonePreChecked) {
                PhoneVerifyHelper.instance.preCheck(act, requested)
                phonePreChecked = true
            }
        }
    }

    // ========== 提现流程 ==========

    private fun proceedWithdraw() {
        // Captcha takes precedence over phone verification; for an item marked isBig a
        // confirmation dialog is shown first, with type 2 leading to the captcha and type 1 to
        // phone permission.
        if (needVerifyCaptcha) {
            if (selectedItem?.isBig == true) {
                showVerifyDialog(2)
            } else {
                showCaptcha()
            }
        } else if (needVerifyPhone) {
            if (selectedItem?.isBig == true) {
                showVerifyDialog(1)
            } else {
                requestPhonePermission()
            }
        } else {
            // With neither check required the withdrawal is submitted at once.
            submitWithdraw()
        }
    }

    // ========== 低余额状态 ==========

    private fun updateLowBalanceState(money: Double) {
        // Items below 0.3 disable both the button and WeChat. Example: picking 0.2 disables them;
        // picking 1.0 next re-enables the button but leaves WeChat off because the previous pick
        // was low; picking 0.5 after 1.0 leaves the WeChat choice untouched.
        if (money < 0.3) {
            mViewModel.wechatWithdrawEnabled.value = false
            mViewModel.enableButton.value = false
            isLowBalance = true
        } else {
            if (isLowBalance) {
                mViewModel.wechatWithdrawEnabled.value = false
            }
            mViewModel.enableButton.value = true
            isLowBalance = false
        }
    }

    // ========== 提交提现 ==========

    private fun submitWithdraw() {
        // WeChat selected gives "1", anything else (Alipay) gives "2".
        val type = if (mViewModel.wechatWithdrawEnabled.value == true) "1" else "2"
        mViewModel.withdraw("2", selectedId, type, "")
        // Clearing the signature forces the next redPaperResult to rebuild the list and reselect
        // the first item.
        lastUserYbJson = ""
    }

    // ========== 验证对话框 ==========

    private fun showVerifyDialog(verifyType: Int) {
        // Skipped once the fragment is destroyed.
        if (isFragmentDestroy()) return

        val verifyDialog = VerifyDialog(mActivity, true)
        verifyDialog.setCanceledOnTouchOutside(true)

        val root = View.inflate(mActivity, R.layout.dialog_withdraw_verify, null)
        val tvMsg = root.findViewById<TextView>(R.id.tv_msg)
        val verifyBtn = root.findViewById<Button>(R.id.verify_btn)
        val closeBtn = root.findViewById<ImageView>(R.id.closeIv)
        val adContainer = root.findViewById<FrameLayout>(R.id.fl_ad_container)

        // The bottom banner ad appears only when the app config switch is on; otherwise its
        // container is hidden.
        if (AppConfigHolder.instance.isDialog_bottom_ad_switch()) {
            LoginFlow.showBannerAd(
                mActivity,
                adContainer,
                AdConfig(adPosition = "安全验证弹窗底部")
            )
        } else {
            adContainer.gone()
        }

        tvMsg.movementMethod = ScrollingMovementMethod.getInstance()
        val redPaperModel = appViewModel().redPaperResult.value
        // The explanatory text comes from the current redPaperResult's yzsm field as HTML, and the
        // scrolling movement method lets long text scroll inside the dialog.
        tvMsg.text = Html.fromHtml(redPaperModel?.yzsm, Html.FROM_HTML_MODE_COMPACT)

        verifyBtn.setOnClickListener { onVerifyDialogConfirm(verifyDialog, verifyType, it) }
        closeBtn.setOnClickListener { onDialogClose(verifyDialog, it) }

        verifyDialog.setView(root)
        // The dialog is shown only if it is not already visible.
        if (!verifyDialog.isShowing) verifyDialog.show()
    }

    private fun onVerifyDialogConfirm(dialog: VerifyDialog, type: Int, view: View) {
        // Dismisses before continuing so the captcha or permission prompt is not layered under the
        // dialog.
        dialog.dismiss()
        if (type == 2) {
            showCaptcha()
        } else {
            requestPhonePermission()
        }
    }

    private fun onDialogClose(dialog: VerifyDialog, view: View) {
        dialog.dismiss()
    }

    // ========== 点击处理 ==========

    inner class WithdrawClickHandler {

        /**
         * Checks run in order: something selected, enough balance, daily count left, then account
         * binding; the first failing check ends the click.
         */
        fun onWithdrawClick() {
            if (TextUtils.isEmpty(selectedId)) return

            PageTracker.getInstance().track(AppConstants.instance, "yuanbaodrawout_click")

            // Example: selectedMoney 1.0 against ybToYuanRate 0.8 shows the insufficient-coins
            // toast.
            if (selectedMoney > ybToYuanRate) {
                ToastHelper2.showToast("元宝不足")
                return
            }

            // payNum comes from payNum2 of the last redPaperResult; zero or less blocks the
            // withdrawal for the day.
            if (payNum <= 0) {
                ToastHelper2.showToast("今日付款次数超过限制，请明日再来！")
                return
            }

            // Called directly, so it runs on every click regardless of phonePreChecked.
            PhoneVerifyHelper.instance.preCheck(mActivity, false)

            if (mViewModel.wechatWithdrawEnabled.value == true) {
                // Binding counts as done if either the stored flag or the app view model says so;
                // otherwise this click only starts the WeChat login.
                if (!SpConfig.getBoolean("IS_SUCCESS_WECHAT") && appViewModel().wechatBound.value != true) {
                    LoginFlow.loginWechat(activity)
                } else {
                    proceedWithdraw()
                }
            } else {
                // The same binding rule applies to Alipay, where an unbound account only triggers
                // bindAlipay.
                if (!SpConfig.getBoolean("IS_SUCCESS_ALIPAY") && appViewModel().alipayBound.value != true) {
                    mViewModel.bindAlipay()
                } else {
                    proceedWithdraw()
                }
            }
        }

        fun onWechatClick() {
            // This LiveData is the channel choice read by submitWithdraw and by the binding check
            // above.
            mViewModel.wechatWithdrawEnabled.value = true
        }

        fun onAlipayClick() {
            mViewModel.wechatWithdrawEnabled.value = false
        }
    }

    override fun layoutId(): Int = R.layout.fragment_gold_coin
}
