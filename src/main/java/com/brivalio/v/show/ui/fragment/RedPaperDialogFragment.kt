/*
 * Shows a grid of withdrawal options for one of two balances, picked by the "TYPE" argument (1
 * uses the red-packet list and anything else the gold-ingot list), and takes the chosen option
 * through optional captcha and phone checks to a withdrawal request. bindResult copies the shared
 * appViewModel().redPaperResult into fragment fields and preselects the first option, and tapping
 * a grid item overwrites those same fields. onWithdrawClick checks the id, the amount, watched
 * videos, the pay count and account binding, then proceedWithdraw picks a captcha, phone
 * verification or direct submission. Captcha success comes back through verifyResult and phone
 * success through phonePermissionResult, and both end in submitWithdraw.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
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
import com.garrilix.common.event.RewardCodes
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.GoldCoinAdapter
import com.brivalio.v.show.adapter.RedPaperAdapter
import com.brivalio.v.show.databinding.FragmentRedPaperDialogBinding
import com.brivalio.v.show.ui.dialog.AddWithDrawNumDialog
import com.brivalio.v.show.viewmodel.RedPaperViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfig
import unnamed.AppConfigHolder
import unnamed.DebugLog
import unnamed.LoginFlow
import unnamed.PageTracker
import unnamed.SpConfig
import unnamed.ToastHelper2
import unnamed.UrlHelper
import unnamed.PhoneVerifyHelper

/**
 * 提现余额界面
 */
class RedPaperDialogFragment : BaseDbFragment<RedPaperViewModel, FragmentRedPaperDialogBinding>() {

    /**
     * newInstance stores the type under "TYPE", the key initView reads back; if the fragment has
     * no arguments, fragmentType stays 1.
     */
    companion object {

        /**
         * 获取Fragment
         */
        fun newInstance(fragmentType: Int): RedPaperDialogFragment {
            val fragment = RedPaperDialogFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE", fragmentType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set from payNum1 or payNum2 depending on the type; onWithdrawClick refuses the withdrawal
     * when it is zero or less.
     */
    private var payNum = 0
    /**
     * Today's watched-video count. It is seeded from the selected option, raised by reward events
     * and compared with needVideo before a withdrawal.
     */
    private var dayVideo = 0

    /**
     * Copied from result.isVerifyCaptcha; proceedWithdraw checks it before verifyPhone, so the
     * captcha wins when both are set.
     */
    private var verifyCaptcha = false
    /**
     * Assigned in initView, so requestPhonePermission relies on initView having run first.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    private var fragmentType = 1
    private val redPaperAdapter: RedPaperAdapter by lazy { RedPaperAdapter() }

    /**
     * Kept so showVerifyDialog can read its yzsm text after binding.
     */
    private var result: RedPaperModel.Result? = null
    private val goldCoinAdapter by lazy {
        GoldCoinAdapter()
    }

    private var captchaListener: CaptchaListener? = null

    private val TAG = "RedPaperDialogFragment"
    private var phonePreChecked = false

    private var addWithDrawDialog: AddWithDrawNumDialog? = null
    /**
     * money is compared with exchangeRate both in refreshButtonState and in the click handler, so
     * both places treat the same options as "big".
     */
    private var money = 0.0
    private var needVideo = 0
    /**
     * An empty withdrawId means no option has been bound yet, and onWithdrawClick stops with a
     * toast.
     */
    private var withdrawId: String = ""
    private var selectedYb: RedPaperModel.Result.LList.UserYb? = null
    private var exchangeRate = 0.0
    private var selectedGold: RedPaperModel.Result.LList.UserGold? = null
    private var type: String? = null
    private var explText: String? = null
    private var verifyPhone = false
    private var captchaId: String = ""
    private var verifyMode: String = ""

    /**
     * Remembers that the last selected amount was below 0.3, so that updateLowBalance can react on
     * the next selection.
     */
    private var lowBalance = false

    @SuppressLint("NotifyDataSetChanged")
    private fun bindResult(result: RedPaperModel.Result) {
        // The index-0 reads below depend on the early returns for an empty list, which leave the
        // previous state untouched.
        if (fragmentType == 1) {
            if (result.lList.userGoldList.isEmpty()) return
            verifyCaptcha = result.isVerifyCaptcha
            mViewModel.goldRateText.value = result.goldToYuan
            exchangeRate = result.goldToYuan.toDouble()
            mViewModel.userNumText.value = "≈${result.userGoldNum}个"
            mViewModel.guizeUrl.value = result.glGuiZeUrl
            mViewModel.tixianCountText.value = "今日已有${result.tiXianTaDayNum}人提现"
            mViewModel.sjtxSwitch.value = result.sjtxSwitch
            // Once sjtxTodayLive is true, a later result cannot set it back.
            if (mViewModel.sjtxTodayLive.value != true) {
                mViewModel.sjtxTodayLive.value = result.sjtxToday
            }
            payNum = result.payNum1
            redPaperAdapter.setList(result.lList.userGoldList)
            // Preselects the first option and copies its fields, as a tap on that item would. Here
            // dayVideo is assigned outright, while the click handler keeps the larger value.
            redPaperAdapter.data[0].setSelect(true)
            redPaperAdapter.notifyDataSetChanged()
            selectedGold = result.lList.userGoldList[0]
            withdrawId = result.lList.userGoldList[0].withdrawId
            type = result.lList.userGoldList[0].type
            money = result.lList.userGoldList[0].money
            mViewModel.showMoneyText.value = result.lList.userGoldList[0].showMoney
            explText = result.lList.userGoldList[0].explText
            verifyPhone = result.lList.userGoldList[0].isVerifyPhone == 1
            captchaId = result.lList.userGoldList[0].captchaId
            verifyMode = result.lList.userGoldList[0].verifyMode
            dayVideo = result.lList.userGoldList[0].dayVideo
            needVideo = result.lList.userGoldList[0].needVideo
            // Runs after money and exchangeRate are set, because refreshButtonState and
            // updateLowBalance read them.
            refreshButtonState()
            updateLowBalance(result.lList.userGoldList[0].money)
        } else {
            if (result.lList.userYbList.isEmpty()) return
            verifyCaptcha = result.isVerifyCaptcha
            // In this branch goldRateText receives userYbNum and userNumText receives ybToYuan.
            mViewModel.goldRateText.value = result.userYbNum
            mViewModel.userNumText.value = "≈${result.ybToYuan}元"
            mViewModel.ybGuizeUrl.value = result.ybGuiZeUrl
            exchangeRate = result.ybToYuan.toDouble()
            payNum = result.payNum2
            goldCoinAdapter.setList(result.lList.userYbList)
            goldCoinAdapter.data[0].setSelect(true)
            goldCoinAdapter.notifyDataSetChanged()
            selectedYb = result.lList.userYbList[0]
            // The ingot branch leaves dayVideo and needVideo unchanged, so they keep whatever
            // values were set before.
            withdrawId = result.lList.userYbList[0].id.toString()
            money = result.lList.userYbList[0].money
            captchaId = result.lList.userYbList[0].captchaId
            verifyMode = result.lList.userYbList[0].verifyMode
            verifyPhone = result.lList.userYbList[0].isVerifyPhone == 1
            refreshButtonState()
            updateLowBalance(result.lList.userYbList[0].money)
        }
    }

    override fun initData() {
        // Binds whatever result is already cached; later results arrive through the redPaperResult
        // observer in createObserver.
        result = appViewModel().redPaperResult.value
        result?.let { bindResult(it) }
        // Built only once; showCaptcha passes this same listener to every captcha configuration.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    DebugLog.log(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    DebugLog.log(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // The validate token goes to the server even when it is empty. The server's
                    // answer comes back through verifyResult, which decides whether the withdrawal
                    // continues.
                    mViewModel.verifyCaptcha(validate, captchaId)
                    if (!TextUtils.isEmpty(validate)) {
                        DebugLog.log(TAG, "YiDunVerify 验证成功 ")
                    } else {
                        DebugLog.log(TAG, "YiDunVerify 验证失败 ")
                        ToastHelper2.showToast("验证失败")
                    }
                }

                // Each close reason is only logged here; none of them resumes the withdrawal.
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            // 用户关闭验证码
                            DebugLog.log(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                        }

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            // 校验通过，流程自动关闭
                            DebugLog.log(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }

                        Captcha.CloseType.TIP_CLOSE -> {
                            // loading关闭
                            DebugLog.log(TAG, "YiDunVerify onClose loading关闭")
                        }
                    }
                }

                override fun onError(code: Int, msg: String) {
                    DebugLog.log(TAG, "YiDunVerify code = $code msg = $msg")
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // EventBus throws if an object registers twice, hence the check; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mDatabind.click = ClickHandler()
        mDatabind.vm = mViewModel
        arguments?.apply {
            fragmentType = getInt("TYPE")
        }
        // The type decides which adapter the shared RecyclerView gets and which balance title is
        // shown.
        if (fragmentType == 1) {
            initRedPaperList()
            mViewModel.buttonTitle.value = "红包余额(元)"
        } else {
            initGoldCoinList()
            mViewModel.buttonTitle.value = "金元宝余额(个)"
        }
        // 注册权限申请回调
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (!isGranted) {
                    ToastHelper2.showToast("缺少该权限可能导致一键验证失败!")
                }
                // The phone verification goes ahead even if the permission is denied, as when it
                // is held (without a number it falls back to the SMS page).
                startPhoneVerification(true, true)
            }

        // On open with the permission already held, the pre-check runs unrequested. That sets
        // phonePreChecked, so later pre-checks do nothing.
        if (ContextCompat.checkSelfPermission(
                mActivity, Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Passes false, false, so this call only runs the one-time pre-check and starts no
            // one-tap verification.
            startPhoneVerification(false, false)
        }
    }

    /**
     * Chooses the verification path. For example, with verifyCaptcha true and a big option, the
     * explanation dialog opens in mode 2 and its button starts the captcha. With verifyCaptcha
     * false, verifyPhone true and a normal option, the phone permission is requested at once. With
     * neither flag set, the request is submitted directly.
     */
    private fun proceedWithdraw() {
        val big = if (fragmentType == 1) {
            selectedGold?.isBig == true
        } else {
            selectedYb?.isBig == true
        }
        when {
            verifyCaptcha -> {
                if (big) {
                    showVerifyDialog(2)
                } else {
                    showCaptcha()
                }
            }

            verifyPhone -> {
                if (big) {
                    showVerifyDialog(1)
                } else {
                    requestPhonePermission()
                }
            }

            else -> {
                submitWithdraw()
            }
        }
    }

    /**
     * Shows the yzsm explanation before verifying. Mode 2 leads to the captcha and any other value
     * to phone verification, and closing the dialog drops the withdrawal.
     */
    private fun showVerifyDialog(
        verifyMode: Int
    ) {
        if (isFragmentDestroy) return

        val dialog = VerifyDialog(mActivity, true)
        dialog.setCanceledOnTouchOutside(true)
        val dialogView = View.inflate(mActivity, R.layout.dialog_withdraw_verify, null)

        val msg = dialogView.findViewById<TextView>(R.id.tv_msg)
        val subBtn = dialogView.findViewById<Button>(R.id.verify_btn)
        val closeIv = dialogView.findViewById<ImageView>(R.id.closeIv)
        val adContainer = dialogView.findViewById<FrameLayout>(R.id.fl_ad_container)

        // A banner ad fills the container only when the remote config switch is on; otherwise the
        // container is hidden.
        if (AppConfigHolder.config.isDialog_bottom_ad_switch()) {
            LoginFlow.showBannerAd(
                mActivity,
                adContainer,
                AdConfig(adPosition = "安全验证弹窗底部")
            )
        } else {
            adContainer.gone()
        }
        msg.movementMethod = ScrollingMovementMethod.getInstance()
        // The flags overload of Html.fromHtml exists only from API 24; on older devices the raw
        // string is shown with its markup.
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(result?.yzsm, Html.FROM_HTML_MODE_COMPACT)
        } else {
            result?.yzsm
        }
        msg.text = info
        subBtn.setOnClickListener {
            dialog.dismiss()
            when (verifyMode) {
                2 -> {
                    showCaptcha()
                }

                else -> {
                    requestPhonePermission()
                }
            }
        }
        closeIv.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setView(dialogView)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread in posting order. Only type 16000 with
     * VIDEO_WATCHED counts, and an open AddWithDrawNumDialog is updated in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(event: RewardEvent) {
        if (isFragmentDestroy || mViewModel == null) return
        if (event.type == 16000 && event.code == RewardCodes.VIDEO_WATCHED) {
            dayVideo++
            addWithDrawDialog?.updateDayVideo(dayVideo, needVideo)
        }
    }

    inner class ClickHandler {

        fun onWechatClick() {
            // This flag picks the payout channel; submitWithdraw sends 1 when it is true and 2
            // when it is not.
            mViewModel.wechatWithdrawEnabled.value = true
        }

        fun onAlipayClick() {
            mViewModel.wechatWithdrawEnabled.value = false
        }

        fun onWithdrawClick() {
            // 提现
            if (TextUtils.isEmpty(withdrawId)) {
                ToastHelper2.showToast("数据错误")
                return
            }
            PageTracker.getInstance().track(AppConstants.instance, "yuanbaodrawout_click")
            // An option above the rate is not withdrawn here. For money 5.0 and exchangeRate 3.0,
            // the id and type are published to appViewModel, the selection is cleared and the
            // method returns.
            if (money > exchangeRate) {
                appViewModel().withdrawIdEvent.value = withdrawId
                appViewModel().clearSelection.value = true
                appViewModel().withdrawTypeEvent.value = fragmentType
                return
            }
            // This uses integer division. With needVideo 3, dayVideo 2 gives 0, so the video
            // dialog opens; dayVideo 3 gives 1, so the flow goes on. A needVideo of 0 skips this
            // check.
            if (needVideo != 0 && (dayVideo / needVideo) < 1) {
                activity?.apply {
                    addWithDrawDialog = AddWithDrawNumDialog(this, dayVideo, needVideo)
                    XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(addWithDrawDialog).show()
                }
                return
            }
            if (payNum > 0) {
                // This pre-check runs on every tap that reaches this point and is not limited by
                // phonePreChecked.
                PhoneVerifyHelper.instance.preCheck(mActivity, false)
                if (mViewModel.wechatWithdrawEnabled.value == true) {
                    // An account counts as bound if either the stored flag or the live value says
                    // so. Otherwise binding starts, nothing is withdrawn, and the user must tap
                    // again.
                    if (SpConfig.getBoolean("IS_SUCCESS_WECHAT") || appViewModel().wechatBound.value == true) {
                        this@RedPaperDialogFragment.proceedWithdraw()
                    } else {
                        LoginFlow.loginWechat(activity)
                    }
                } else {
                    if (SpConfig.getBoolean("IS_SUCCESS_ALIPAY") || appViewModel().alipayBound.value == true) {
                        this@RedPaperDialogFragment.proceedWithdraw()
                    } else {
                        mViewModel.bindAlipay()
                    }
                }
            } else {
                ToastHelper2.showToast("今日付款次数超过限制，请明日再来！")
            }
        }
    }

    /**
     * Clearing IS_RED_PAPER_WITH_DRAW lets the phonePermissionResult observer submit once
     * verification reports back. If the permission is already held, one-tap verification starts at
     * once; otherwise it starts from the launcher callback.
     */
    private fun requestPhonePermission() {
        activity ?: return
        SpConfig.put("IS_RED_PAPER_WITH_DRAW", false)
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            startPhoneVerification(true, true)
        } else {
            permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()

        // Only the checked marks are cleared; withdrawId, money and the other fields keep the last
        // selection.
        appViewModel().clearSelection.observeInFragment(this) {
            // 所有红包和金元宝选择设为false
            for (i in 0 until redPaperAdapter.data.size) {
                redPaperAdapter.data[i].setSelect(false)
            }
            for (i in 0 until goldCoinAdapter.data.size) {
                goldCoinAdapter.data[i].setSelect(false)
            }
            redPaperAdapter.notifyDataSetChanged()
            goldCoinAdapter.notifyDataSetChanged()
        }

        // A deposit success reuses the clear-selection event, so both grids end up unselected.
        appViewModel().depositSuccess.observeInFragment(this) {
            appViewModel().clearSelection.value = true
        }

        // After a passed captcha, phone verification still runs when the option needs it, and only
        // then is the request submitted.
        mViewModel.verifyResult.observe(viewLifecycleOwner) {
            if (it.result == true) {
                // 判断是否需要手机验证
                if (verifyPhone) {
                    requestPhonePermission()
                } else {
                    submitWithdraw()
                }
            } else {
                ToastHelper2.showToast("验证失败")
            }
        }

        appViewModel().wechatAuthCode.observeInFragment(this) {
            if (!isFragmentDestroy) {
                mViewModel.loginWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", it, "authorization_code")
            }
        }

        mViewModel.openUrlEvent.observe(viewLifecycleOwner) {
            if (!isFragmentDestroy) {
                UrlHelper.instance.openUrl(it, activity)
            }
        }

        appViewModel().rewardEvent.observeInFragment(this) {
            if (!isFragmentDestroy) {
                mViewModel.reward(it.id, it.type, it.amount)
            }
        }

        appViewModel().yiDunAuth.observeInFragment(this) {
            if (!isFragmentDestroy) {
                mViewModel.verifyYiDun(it.token, it.accessToken)
            }
        }

        // Submits only while IS_RED_PAPER_WITH_DRAW is false, which requestPhonePermission sets
        // just before verification.
        appViewModel().phonePermissionResult.observeInFragment(this) {
            if (!SpConfig.getBoolean("IS_RED_PAPER_WITH_DRAW")) submitWithdraw()
        }

        // Each new result rebinds the lists, so the first option becomes selected again.
        appViewModel().redPaperResult.observeInFragment(this) {
            if (!isFragmentDestroy) {
                result = it
                it?.let { bindResult(it) }
            }
        }
    }

    /**
     * Sends the type, the chosen id and the channel code, 1 for the WeChat flag and 2 otherwise,
     * with an empty last argument.
     */
    private fun submitWithdraw() {
        val agreed = if (mViewModel.wechatWithdrawEnabled.value == true) {
            1
        } else {
            2
        }
        mViewModel.withdraw(fragmentType.toString(), withdrawId, agreed.toString(), "")
    }

    private fun showCaptcha() {
        // "MODE_CAPTCHA" picks the visible captcha, and any other verifyMode, including an empty
        // one, picks the invisible intelligent mode. The timeout is 10 seconds, and debug follows
        // the app's debug flag.
        val config = CaptchaConfiguration.Builder().captchaId(captchaId)
            .size("small").mode(
                if (verifyMode == "MODE_CAPTCHA") {
                    CaptchaConfiguration.ModeType.MODE_CAPTCHA
                } else {
                    CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                }
            ).listener(captchaListener).timeout(10000L).debug(AppConstants.instance.isDebug())
            .build(mActivity)
        // The singleton is re-initialised with a fresh configuration on every call, so the current
        // captchaId is always used.
        val captcha = Captcha.getInstance().init(config)
        captcha.validate()
    }

    /**
     * Matches the money > exchangeRate branch in onWithdrawClick, so the button label matches what
     * a tap will do.
     */
    private fun refreshButtonState() {
        if (money > exchangeRate) {
            mViewModel.bigAmount.value = true
            mViewModel.buttonText.value = "立即赚钱"
        } else {
            mViewModel.bigAmount.value = false
            mViewModel.buttonText.value = "去提现"
        }
    }

    /**
     * Example: selecting 0.2 disables the button, switches the channel flag off and sets
     * lowBalance. Then selecting 0.5 switches the flag off once more, enables the button and
     * clears lowBalance.
     */
    private fun updateLowBalance(amount: Double) {
        if (amount < 0.3) {
            mViewModel.wechatWithdrawEnabled.value = false
            mViewModel.enableButton.value = false
            lowBalance = true
        } else {
            if (lowBalance) {
                mViewModel.wechatWithdrawEnabled.value = false
            }
            mViewModel.enableButton.value = true
            lowBalance = false
        }
    }

    /**
     * With oneClick true, only one-tap verification runs. Otherwise the pre-check runs, at most
     * once per fragment instance, with requested passed through.
     */
    private fun startPhoneVerification(oneClick: Boolean, requested: Boolean) {
        val activity = activity ?: return
        if (oneClick) {
            PhoneVerifyHelper.instance.oneClickVerify(activity)
            return
        }
        // The phone pre-check from this method runs at most once per fragment instance. The
        // one-tap verification above is not gated.
        if (!phonePreChecked) {
            PhoneVerifyHelper.instance.preCheck(activity, requested)
            phonePreChecked = true
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initGoldCoinList() {
        mDatabind.rvRedPaper.init(GridLayoutManager(context, 3), goldCoinAdapter, false)
        goldCoinAdapter.setOnItemClickListener { _, _, position ->
            val list = goldCoinAdapter.data
            selectedYb = list[position]
            withdrawId = list[position].id.toString()
            money = list[position].money
            captchaId = list[position].captchaId
            verifyMode = list[position].verifyMode
            verifyPhone = list[position].isVerifyPhone == 1
            refreshButtonState()
            updateLowBalance(list[position].money)
            for (i in 0 until list.size) {
                list[i].setSelect(false)
            }
            list[position].setSelect(true)

            goldCoinAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRedPaperList() {
        mDatabind.rvRedPaper.init(GridLayoutManager(context, 3), redPaperAdapter, false)
        redPaperAdapter.setOnItemClickListener { _, _, position ->
            val list = redPaperAdapter.data
            selectedGold = list[position]
            withdrawId = list[position].withdrawId
            type = list[position].type
            money = list[position].money
            mViewModel.showMoneyText.value = list[position].showMoney
            explText = list[position].explText
            verifyPhone = list[position].isVerifyPhone == 1
            captchaId = list[position].captchaId
            verifyMode = list[position].verifyMode
            // Keeps the larger value, so videos counted from reward events are not lost when the
            // user switches to an option with a lower stored count.
            if (dayVideo <= list[position].dayVideo) {
                dayVideo = list[position].dayVideo
            }
            needVideo = list[position].needVideo
            refreshButtonState()
            updateLowBalance(list[position].money)
            for (i in 0 until list.size) {
                list[i].setSelect(false)
            }
            list[position].setSelect(true)
            redPaperAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Pairs with the registration in initView, so that reward events stop reaching this fragment
     * once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
