/*
 * Runs the red-packet withdrawal screen: a three-column grid of withdrawal amounts, a withdraw
 * button and a set of gates that decide whether the payout request is sent. The server result
 * observed in createObserver fills the grid and a group of per-item fields, and picking an item
 * overwrites those same fields. onWithdrawClick checks unlock, balance, daily count and account
 * binding, then handleWithdraw picks the next gate: a video-count dialog, a captcha, phone
 * verification or the request itself. The gates finish asynchronously through EventBus reward
 * events and LiveData observers, which call back into requestPhonePermission or requestWithdraw.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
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
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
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
import com.brivalio.v.show.adapter.RedPaperAdapter
import com.brivalio.v.show.databinding.FragmentRedPaperBinding
import com.brivalio.v.show.ui.dialog.AddWithDrawNumDialog
import com.brivalio.v.show.viewmodel.RedPaperViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfig
import unnamed.AdInteractionListener
import unnamed.AdRequestBuilder
import unnamed.AppConfigHolder
import unnamed.DebugLog
import unnamed.LoginFlow
import unnamed.PageTracker
import unnamed.PhoneVerifyHelper
import unnamed.SpConfig
import unnamed.ToastHelper2
import unnamed.UrlHelper

class RedPaperFragment : BaseDbFragment<RedPaperViewModel, FragmentRedPaperBinding>() {

    /**
     * Daily payout allowance from the server's payNum1; zero or less blocks withdrawal in
     * onWithdrawClick.
     */
    private var payNum = 0
    /**
     * Videos the selected item requires before withdrawing; zero turns the video gate in
     * handleWithdraw off.
     */
    private var needVideo = 0
    private var sjtxToday = false
    private var verifyCaptcha = false

    /**
     * Remembers that the last item was under 0.3, so moving back to a larger item switches the
     * WeChat channel off once more.
     */
    private var lowMoney = false
    private var goldToYuan = 0.0
    private var verifyPhone = false
    private var phonePreChecked = false
    /**
     * The item currently picked, read by handleWithdraw through isBig() to decide whether an
     * explanation dialog comes before captcha or phone verification.
     */
    private var selectedGold: RedPaperModel.Result.LList.UserGold? = null
    private var captchaListener: CaptchaListener? = null
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    private var money = 0.0

    private var withDrawNumDialog:AddWithDrawNumDialog?=null

    private val redPaperAdapter by lazy { RedPaperAdapter() }

    /**
     * Bound to the layout in initView as the data-binding click handler, so the buttons call these
     * methods.
     */
    inner class ClickProxy {
        fun onWithdrawClick() {
            // No item has been applied yet, so there is nothing to withdraw.
            if (TextUtils.isEmpty(withdrawId))return
            PageTracker.getInstance().track(AppConstants.instance, "hongbaodrawout_click")
            // A locked item either only shows its message or plays a rewarded ad whose
            // WITHDRAW_UNLOCK event is handled in onDpRewardEvent.
            if(mViewModel.showMoneyText.value==false) {
                if (explText == "明日登录解锁") {
                    ToastHelper2.showToast(explText)
                } else
                    loadRewardAd(RewardCodes.WITHDRAW_UNLOCK)
                return
            }

            if(money > goldToYuan) {
                ToastHelper2.showToast("红包不足")
                return
            }
            if (payNum <= 0) {
                ToastHelper2.showToast("今日付款次数超过限制，请明日再来！")
                return
            }

            PhoneVerifyHelper.instance.preCheck(mActivity, false)

            // The chosen channel must be bound first, either by the stored success flag or by the
            // shared view model; otherwise binding starts and this click ends there.
            if (mViewModel.wechatWithdrawEnabled.value == true) {
                if (!SpConfig.getBoolean(
                        "IS_SUCCESS_WECHAT"
                    ) && appViewModel().wechatBound.value != true
                ) {
                    LoginFlow.loginWechat(activity)
                    return
                }
                handleWithdraw()
            } else {
                if (!SpConfig.getBoolean(
                        "IS_SUCCESS_ALIPAY"
                    ) && appViewModel().alipayBound.value != true
                ) {
                    mViewModel.bindAlipay()
                    return
                }
                handleWithdraw()
            }
        }

        fun onWechatClick() {
            mViewModel.wechatWithdrawEnabled.value = true
        }

        fun onAlipayClick() {
            mViewModel.wechatWithdrawEnabled.value = false
        }

        fun onRandomWithdrawClick() {
            // The popup ad is offered only while the server-reported flag is false; its SJTX_POPUP
            // event then sets withdrawPopupShow.
            if (!sjtxToday) {
                loadRewardAd(RewardCodes.SJTX_POPUP)
            }
        }
    }



    /**
     * Count of watched videos, raised by VIDEO_WATCHED events and compared with needVideo in
     * handleWithdraw.
     */
    private var dayVideo = 0
    private fun loadRewardAd(rewardCode: Int) {
        val activity = this.context as Activity?
        if (activity == null) {
            return
        }
        // The request type 16000 is the value onDpRewardEvent checks, so only events from these
        // requests are handled.
        val builder = AdRequestBuilder(activity, 16000)
        builder.config(rewardCode, "", "")
        builder.setCallback(null)
        BestInterFullRewardAdPresenter.getInstance(activity).show(activity, builder.build(), AdInteractionListener(builder))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(event: RewardEvent) {
        // Events may arrive after the view is gone, and then they are dropped.
        if (isFragmentDestroy() || mViewModel == null) return
        if (event.type == 16000) {
            when (event.code) {
                RewardCodes.WITHDRAW_UNLOCK -> {
                    mViewModel.sjtxTodayLive.value = true
                    appViewModel().needWechatLogin.value = true
                }
                RewardCodes.VIDEO_WATCHED ->{
                    // Refreshes the open progress dialog, if there is one, so it shows the new
                    // count.
                    dayVideo++
                    withDrawNumDialog?.updateDayVideo(dayVideo,needVideo)
                }
                RewardCodes.SJTX_POPUP ->{
                    appViewModel().withdrawPopupShow.value = true
                }
            }
        }
    }

    private fun handleWithdraw() {
        // Integer division makes this true whenever dayVideo is below needVideo: dayVideo 2,
        // needVideo 3 gives 0, so the dialog opens; dayVideo 3 gives 1 and the next gate is
        // checked. needVideo 0 is skipped first, which avoids dividing by zero.
        if (needVideo != 0 && (dayVideo / needVideo) < 1) {
            activity?.let {
                // Kept in a field so onDpRewardEvent can update this dialog while it is showing.
                withDrawNumDialog = AddWithDrawNumDialog(it, dayVideo, needVideo)
                XPopup.Builder(it)
                    .isDestroyOnDismiss(true)
                    .asCustom(withDrawNumDialog)
                    .show()
            }
        } else if (verifyCaptcha && !TextUtils.isEmpty(captchaId)) {
            if(selectedGold?.isBig() == true){
                showVerifyDialog(2)
            } else{
                startCaptcha()
            }
        } else if (verifyPhone) {
            if(selectedGold?.isBig() == true){
                showVerifyDialog(1)
            } else requestPhonePermission()
        } else {
            requestWithdraw()
        }
    }

    /**
     * type 2 continues to the captcha after the user confirms and any other value continues to
     * phone verification; closing the dialog stops the flow.
     */
    private fun showVerifyDialog(type: Int){
        if (isFragmentDestroy()) return
        val mDialog = VerifyDialog(mActivity, true)
        mDialog.setCanceledOnTouchOutside(true)
        val layoutView = View.inflate(mActivity, R.layout.dialog_withdraw_verify, null)
        val msgView = layoutView.findViewById<TextView>(R.id.tv_msg)
        val verifyBtn = layoutView.findViewById<Button>(R.id.verify_btn)
        val closeIv = layoutView.findViewById<ImageView>(R.id.closeIv)
        val frameLayout = layoutView.findViewById<FrameLayout>(R.id.fl_ad_container)
        if (AppConfigHolder.config.isDialog_bottom_ad_switch()) {
            LoginFlow.showBannerAd(mActivity, frameLayout, AdConfig(adPosition = "安全验证弹窗底部"))
        } else {
            frameLayout.gone()
        }
        msgView.movementMethod = ScrollingMovementMethod.getInstance()
        // The explanation is HTML from the shared red-packet result; without a result the text
        // passes null.
        msgView.text = Html.fromHtml(appViewModel().redPaperResult.value?.yzsm, Html.FROM_HTML_MODE_COMPACT)
        verifyBtn.setOnClickListener {
            mDialog.dismiss()
           if(type==2){
               startCaptcha()
           }else{
               requestPhonePermission()
           }
        }
        closeIv.setOnClickListener { mDialog.dismiss() }
        mDialog.setView(layoutView)
        // Avoids calling show twice on a dialog that is already visible.
        if (!mDialog.isShowing) {
            mDialog.show()
        }
    }

    private fun requestWithdraw() {
        // Channel code: 1 for WeChat, 2 for anything else; the random flag is sent only for items
        // whose type is exactly "random".
        val randomType = if (mViewModel.wechatWithdrawEnabled.value == true) 1 else 2
        val realType = if (withdrawType == "random") "random" else ""
        mViewModel.withdraw("1", withdrawId, randomType.toString(), realType)
        // Clearing the cached list text makes the next server result rebuild the grid and reselect
        // the first item, even if the list is unchanged.
        lastGoldListJson = ""
    }

    private fun requestPhonePermission() {
        val currentActivity = activity ?: return
        // Stored flag read by the phonePermissionResult observer, so a later grant continues to
        // requestWithdraw.
        SpConfig.put("IS_RED_PAPER_WITH_DRAW", true)
        if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            startPhoneVerification(true, true)
        } else {
            // The launcher's callback runs one-click verification whether or not the permission is
            // granted.
            permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
        }
    }

    /**
     * With oneClick, one-click verification runs. Otherwise preCheck runs at most once per fragment
     * instance, guarded by phonePreChecked.
     */
    private fun startPhoneVerification(oneClick: Boolean, requested: Boolean) {
        val currentActivity = activity ?: return
        if (oneClick) {
            PhoneVerifyHelper.instance.oneClickVerify(currentActivity)
        } else {
            if (!phonePreChecked) {
                PhoneVerifyHelper.instance.preCheck(currentActivity, requested)
                phonePreChecked = true
            }
        }
    }



    /**
     * A new configuration is built on each call and handed to the shared Captcha instance; the
     * mode is MODE_CAPTCHA only for that exact string and intelligent no-sense for any other
     * value, with a 10000 ms timeout.
     */
    private fun startCaptcha() {
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .mode(if(verifyMode == "MODE_CAPTCHA") CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
            .listener(captchaListener)
            .size("small")
            .timeout(10000)
            .debug(AppConstants.instance.isDebug())
            .build(mActivity)
        val captcha = Captcha.getInstance().init(configuration)
        captcha.validate()
    }

    /**
     * Text form of the last list applied, used in createObserver to skip resetting the selection
     * when the same list is posted again.
     */
    private var lastGoldListJson: String = ""
    private val TAG = "RedPaperFragment"
    private var withdrawId: String = ""
    private var withdrawType: String = ""
    private var explText: String = ""
    private var captchaId: String = ""
    private var verifyMode: String = ""

    override fun layoutId(): Int = R.layout.fragment_red_paper

    override fun initData() {
        // The listener is built once and reused by every later startCaptcha call.
        if(captchaListener == null){
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    DebugLog.log(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    DebugLog.log(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // The token goes to the server even when empty; its answer arrives in
                    // verifyResult, which continues to phone verification or requestWithdraw.
                    mViewModel.verifyCaptcha(validate, captchaId)
                    if (!TextUtils.isEmpty(validate)) {
                        DebugLog.log(TAG, "YiDunVerify 验证成功 ")
                    } else {
                        DebugLog.log(TAG, "YiDunVerify 验证失败 ")
                        ToastHelper2.showToast("验证失败")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    DebugLog.log(TAG, "YiDunVerify code = $code msg = $msg")
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE ->{
                            DebugLog.log(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                        }
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE ->{
                            DebugLog.log(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }
                        Captcha.CloseType.TIP_CLOSE -> {
                            DebugLog.log(TAG, "YiDunVerify onClose loading关闭")
                        }
                        else -> {}
                    }
                }
            }
        }
    }



    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = this.ClickProxy()
        mDatabind.vm = mViewModel
        // EventBus throws when the same subscriber is registered twice, so the check guards a
        // repeated initView; removal happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Must be registered here before requestPhonePermission can launch it, since the lateinit
        // field would throw if it were read first.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (!granted) {
                    ToastHelper2.showToast("缺少该权限可能导致一键验证失败!")
                }
                // Whatever the user answers, this callback runs the one-click verification, as
                // when the permission is held (without a number it falls back to the SMS page).
                startPhoneVerification(true, true)
            }

        // Runs the silent pre-check once at start when the permission is already held;
        // startPhoneVerification guards against repeats.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            startPhoneVerification(false, false)
        }

        initRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvRedPaper.init(
            GridLayoutManager(
                context,
                3
            ),
            redPaperAdapter,
            false
        )
        // Copies the tapped item into the same fields that createObserver fills for the first
        // item, so the gates always read the current selection.
        redPaperAdapter.setOnItemClickListener { adapter, view, pos ->
            val dataList = redPaperAdapter.data
            selectedGold = dataList[pos]
            withdrawId = dataList[pos].withdrawId
            withdrawType = dataList[pos].type
            money = dataList[pos].money
            mViewModel.showMoneyText.value = dataList[pos].showMoney
            explText = dataList[pos].explText
            verifyPhone = dataList[pos].isVerifyPhone()==1
            captchaId = dataList[pos].captchaId
            verifyMode = dataList[pos].verifyMode
            // Keeps the larger of the local count and the item's server count, so videos watched
            // during this session are not lost: local 4 and item 2 stays 4.
            if(dayVideo <= dataList[pos].dayVideo){
                dayVideo = dataList[pos].dayVideo
            }
            needVideo = dataList[pos].needVideo
            updateWithdrawButtonText()
            updateMoneyState(dataList[pos].money)
            //循环遍历将所有item->isSelect=false 再将自己改为true
            for(index in dataList.indices){
                dataList[index].isSelect = false
            }
            dataList[pos].isSelect = true
            redPaperAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Below 0.3 the button is disabled and the channel forced off WeChat: 0.2 disables it, and
     * picking 0.5 afterwards enables it and again sets WeChat off because lowMoney was true.
     */
    private fun updateMoneyState(money:Double){
        if(money<0.3){
            mViewModel.wechatWithdrawEnabled.value = false
            mViewModel.enableButton.value=false
            lowMoney=true
        } else{
            if(lowMoney){
                mViewModel.wechatWithdrawEnabled.value = false
            }
            mViewModel.enableButton.value=true
            lowMoney=false
        }
    }

    private fun updateWithdrawButtonText(){
        // Locked items show the tomorrow-unlock text unchanged, or the unlock-by-ad label when the
        // text is anything else.
        if(mViewModel.showMoneyText.value==false){
            val isTomorrow = explText == "明日登录解锁"
            mViewModel.buttonText.value = if(isTomorrow)explText else "立即解锁提现"

        }else{
            mViewModel.buttonText.value = "去提现"
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        mViewModel.verifyResult.observe(viewLifecycleOwner) { result ->
            if (result.result == true) {
                if (verifyPhone) {
                    requestPhonePermission()
                } else {
                    requestWithdraw()
                }
            } else {
                ToastHelper2.showToast("验证失败")
            }
        }
        appViewModel().redPaperResult.observeInFragment(this) { result ->
            if (!isFragmentDestroy()) {
                // An empty list returns before any field is touched, which also keeps the index 0
                // reads below in range.
                if (result.lList.userGoldList.isEmpty()) return@observeInFragment
                verifyCaptcha = result.isVerifyCaptcha
                mViewModel.goldRateText.value = result.goldToYuan
                goldToYuan = result.goldToYuan.toDouble()
                mViewModel.userNumText.value = "≈${result.userGoldNum}个"
                mViewModel.guizeUrl.value = result.glGuiZeUrl

                mViewModel.tixianCountText.value = "今日已有${result.tiXianTaDayNum}人提现"
                mViewModel.sjtxSwitch.value = result.sjtxSwitch
                // A local unlock already set to true is not overwritten by the server value.
                if (mViewModel.sjtxTodayLive.value != true) {
                    mViewModel.sjtxTodayLive.value = result.sjtxToday
                }

                // This plain field always takes the server value. onRandomWithdrawClick reads it to decide
                // whether to offer the popup ad.
                sjtxToday = result.sjtxToday
                payNum = result.payNum1

                // Only a changed list resets the grid and selects its first item, so repeated
                // posts of the same result keep the user's current choice.
                if (lastGoldListJson != result.lList.userGoldList.toString()) {
                    lastGoldListJson = result.lList.userGoldList.toString()
                    redPaperAdapter.setList(result.lList.userGoldList)
                    redPaperAdapter.data[0].isSelect = true
                    redPaperAdapter.notifyDataSetChanged()
                    selectedGold = result.lList.userGoldList[0]
                    withdrawId = result.lList.userGoldList[0].withdrawId
                    withdrawType = result.lList.userGoldList[0].type
                    money = result.lList.userGoldList[0].money
                    mViewModel.showMoneyText.value = result.lList.userGoldList[0].showMoney
                    explText = result.lList.userGoldList[0].explText
                    verifyPhone = result.lList.userGoldList[0].isVerifyPhone()==1
                    captchaId = result.lList.userGoldList[0].captchaId
                    verifyMode = result.lList.userGoldList[0].verifyMode
                    // Unlike an item tap, this replaces dayVideo with the server value, even when
                    // the local count is higher.
                    dayVideo = result.lList.userGoldList[0].dayVideo
                    needVideo = result.lList.userGoldList[0].needVideo
                    updateWithdrawButtonText()
                    updateMoneyState(result.lList.userGoldList[0].money)
                }
            }
        }

        // Exchanges the WeChat auth code from the shared view model through the fragment's view
        // model.
        appViewModel().wechatAuthCode.observeInFragment(this) { code ->
            if (!isFragmentDestroy()) mViewModel.loginWechat("YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET", code,"authorization_code")
        }

        mViewModel.openUrlEvent.observe(viewLifecycleOwner) { url ->
            if (!isFragmentDestroy()) UrlHelper.instance.openUrl(url, activity)
        }

        appViewModel().rewardEvent.observeInFragment(this) { event ->
            if (!isFragmentDestroy()) {
                mViewModel.reward(event.id, event.type, event.amount)
            }
        }

        appViewModel().yiDunAuth.observeInFragment(this) { result ->
            if (!isFragmentDestroy()) {
                mViewModel.verifyYiDun(result.token, result.accessToken)
            }
        }

        appViewModel().phonePermissionResult.observeInFragment(this) { granted ->
            if (!isFragmentDestroy()) {
                if(granted == true){
                    // A grant continues to the payout only when requestPhonePermission stored its
                    // flag; a refusal runs the pre-check again.
                    if (SpConfig.getBoolean(
                            "IS_RED_PAPER_WITH_DRAW"
                        )
                    ) {
                        requestWithdraw()
                    }
                } else{
                    PhoneVerifyHelper.instance.preCheck(mActivity, false)
                }
            }
        }
    }

    /**
     * Unregistering here pairs with the guarded register in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
