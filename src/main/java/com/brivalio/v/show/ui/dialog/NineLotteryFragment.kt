/*
 * Runs a full-screen nine-grid draw dialog that ends in a cash withdrawal. initView loads the draw
 * data and may start an auto countdown. The start button, an expired countdown or a matching
 * RewardEvent all lead through an ad to startLottery, which asks the view model for a draw. The
 * view model's LiveData then drives the grid and signals the end of the draw. On the finish signal
 * a positive amount enters withdraw. withdraw then binds an account, runs verification or sends
 * the request. Each bind or verify observer updates flags on the shared beanLiveData value and
 * calls withdraw again, until success or an error closes the dialog.
 */
package com.brivalio.v.show.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.YIDunAuthBean
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.constant.ModelRequestType
import com.common.withdraw.dialog.MakePaymentDialog
import com.common.withdraw.dialog.PayBindDialog
import com.garrilix.common.event.RewardEvent
import com.brivalio.v.auth.yidun.YiDunAuthUtil
import unnamed.ToastHelper2
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.LotteryAdapter
import com.brivalio.v.show.databinding.FragmentNineLotteryBinding
import com.brivalio.v.show.viewmodel.NineLotteryViewModel
import com.brivalio.v.show.viewmodel.ToolQuizViewModel
import com.brivalio.v.show.ninelottery.WithdrawBaseViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.garrilix.common.network.mvvm.RequestError
import unnamed.AppConfigHolder
import unnamed.ClickUtil
import unnamed.RewardAdHelper
import unnamed.DensityUtil
import unnamed.UiUtil
import unnamed.SimpleRunnable
import unnamed.TaskScheduler
import unnamed.TimeUtils

/**
 * 九宫格抽奖弹窗
 */
class NineLotteryFragment(
    var reportCallback: (Int) -> Unit = {} // 0:关闭 1:去提现
) : BaseVmDbDialogFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {
    
    // Stays null until a bean arrives with a non-empty cjData, so the safe-call
    // notifyDataSetChanged calls do nothing before that.
    private var lotteryAdapter: LotteryAdapter? = null
    // Kept so showPayBindDialog can dismiss a popup that is still showing before it opens a new
    // one.
    private var payBindPopup: BasePopupView? = null
    private var rewardDialogFragment: CaigeRewardDialogFragment? = null
    // Holds a TimeUtils.now() stamp taken when the user picks account 2 in the bind dialog;
    // onAlipayBindResult then overwrites it with the elapsed time since that stamp.
    private var startTime = 0L
    // Only 1 or 2 are ever assigned. withdraw sets it, and it is passed on to the withdraw
    // request, the PayBindDialog and the success dialog.
    private var withdrawType = 2
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDpRewardEvent(event: RewardEvent?) {
        // EventBus delivers this only between the register in initView and the unregister in
        // onDestroy; events that come after the activity is destroyed are dropped.
        if (activity?.isDestroyed == true || event == null) {
            return
        }
        // Only code 1091 is acted on. It takes the same steps as the ad listener in
        // showWithdrawAd, but the reward extra comes from event.adEcpm instead of the listener's
        // msg.
        if (event.code == 1091) {
            ToolQuizViewModel.setRewardType(2)
            ToolQuizViewModel.setRewardExtra(event.adEcpm)
            startLottery()
        }
    }

    // Used as the log tag in this class; the two bind logs further down repeat the same text as a
    // literal.
    val logTag: String = "WithdrawViewModel"
    override fun layoutId(): Int = R.layout.fragment_nine_lottery
    
    // Every observer uses the fragment as owner, except redInfoLiveData, which is tied to
    // viewLifecycleOwner.
    override fun createObserver() {
        mViewModel.apply {
            // 订阅LiveData
            lotteryLiveData.observe(this@NineLotteryFragment) { data -> onLotteryBeanChanged(data) }
            beanLiveData.observe(this@NineLotteryFragment) { data -> onBeanUpdated(data) }
            redInfoLiveData.observe(viewLifecycleOwner) { data -> onRedInfoChanged(data) }
            adapterRefreshLiveData.observe(this@NineLotteryFragment) { refresh -> onAdapterRefresh(refresh) }
            countDownLiveData.observe(this@NineLotteryFragment) { count -> onCountDown(count) }
            lotteryFinish.observe(this@NineLotteryFragment) { finished -> onLotteryFinish(finished) }
            listLiveData.observe(this@NineLotteryFragment) { list -> onWithdrawStatusChanged(list) }
            extraLiveData.observe(this@NineLotteryFragment) { result -> onPhoneVerifyResult(result) }
            // When the view model reports a dismiss, this makes the same dispatchEvent(Any()) call
            // the close button makes.
            setOnDismissListener(object : WithdrawBaseViewModel.DismissListener {
                override fun onDismiss() {
                    android.util.Log.e("xiaoming", "消失了...")
                    dispatchEvent(Any())
                }
            })
            dataLiveData.observe(this@NineLotteryFragment) { result -> onWechatBindResult(result) }
            statusLiveData.observe(this@NineLotteryFragment) { result -> onAlipayBindResult(result) }
            messageLiveData.observe(this@NineLotteryFragment) { result -> onVerifyResult(result) }
            
        }
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy; without it onDpRewardEvent is never called.
        EventBus.getDefault().register(this)
        mDatabind.lavShouzhi.visible()
        // 设置布局属性
        dialog?.let { dlg ->
            UiUtil.setupWindow(dlg.window)
            dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The attributes are edited and then assigned back to the window so the new values
            // take effect. dimAmount 0 keeps FLAG_DIM_BEHIND from darkening anything; the shade
            // comes from the root background set below.
            dlg.window?.attributes!!.apply {
                dimAmount = 0f
                height = DensityUtil.getScreenHeight(requireActivity()) + 200
                dlg.window?.attributes = this
            }
            dlg.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        
        // 设置内容布局明确宽高
        mDatabind.rootLayout.layoutParams = mDatabind.rootLayout.layoutParams.apply {
            width = DensityUtil.getScreenWidth(requireActivity())
            height = DensityUtil.getScreenHeight(requireActivity()) + 200
        }
        mDatabind.rootLayout.setBackgroundColor(Color.parseColor("#D9000000"))
        
        // 初始化数据
        mViewModel.initHelpers(requireActivity())
        mViewModel.preloadAuth()
        mViewModel.requestLottery("0", "1")

        activity?.let { UiUtil.setupStatusBar(it); UiUtil.setupNavigationBar(it) }

        // 秒转毫秒
        val delayMs = (AppConfigHolder.appConfig?.auto_jump_time?:0)*1000L
        mDatabind.countDownTv.visibility = if (delayMs > 0) View.VISIBLE else View.GONE
        if (delayMs > 0) {
            mViewModel.startAutoJump()
        }

        setupClickListeners()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        mDatabind.startBtn.setOnClickListener { view ->
            onStartClick(view)
        }
        
        mDatabind.closeBtn.setOnClickListener { view ->
            onCloseClick(view)
        }
    }
    
    /**
     * 抽奖数据流变化（LiveData）
     */
    private fun onLotteryBeanChanged(bean: NineLotteryBean) {
        // 更新开始按钮图片
        val jlspNum = bean.jlspNum?.toIntOrNull() ?: 0
        // For example, jlspNum "3" selects the normal start image, while null or a non-numeric
        // value counts as 0 and selects the no_ad image.
        mDatabind.startBtn.setImageResource(if (jlspNum > 0) R.mipmap.nine_lottery_start else R.mipmap.nine_lottery_start_no_ad)

        // 初始化/刷新适配器
        bean.cjData?.let { cjData ->
            if (cjData.isNotEmpty()) {
                initAdapter(bean.dataList!!)
            }
        }
    }
    
    /**
     * 页面数据流变化（LiveData）
     */
    private fun onBeanUpdated(bean: NineLotteryBean) {
        // Every beanLiveData emission triggers refreshBean; the emitted bean itself is not read
        // here.
        mViewModel.refreshBean()
    }
    
    /**
     * 红包数据（LiveData）
     */
    private fun onRedInfoChanged(bean: CaigeRedInfoBean) {
        showRewardDialog(bean)
    }

    
    /**
     * Adapter 刷新（LiveData）
     */
    private fun onAdapterRefresh(refresh: Boolean?) {
        lotteryAdapter?.notifyDataSetChanged()
    }
    
    /**
     * 倒计时（LiveData）
     */
    private fun onCountDown(countDown: Long) {
        // For example, 3 shows "3 S后自动抽奖"; 0 keeps that text but hides the view; any negative
        // value starts the ad-then-draw path.
        if (countDown >= 0) {
            mDatabind.countDownTv.text = "$countDown S后自动抽奖"
            mDatabind.countDownTv.isVisible = countDown > 0
        } else {
            showWithdrawAd()
        }
    }
    
    /**
     * 抽奖结束（LiveData）
     */
    private fun onLotteryFinish(isFinish: Boolean) {
        Log.d("TAG---", "mViewModel.lotteryFinish")
        // The isFinish value is not read. The step only clears the highlight at selectedIndex and
        // redraws the grid; a null dataList skips the clearing.
        val dataList = mViewModel.lotteryLiveData.value?.dataList
        val index = mViewModel.selectedIndex
        dataList?.get(index)?.isSelect = false
        lotteryAdapter?.notifyDataSetChanged()
        // The rest is posted and checks isFragmentDestroy first, so nothing runs against a
        // torn-down fragment.
        TaskScheduler.post(object : SimpleRunnable() {
            override fun run() {
                if (isFragmentDestroy()) {
                    Log.d(logTag, "run() called")
                    return
                }
                val bean = mViewModel.beanLiveData.value
                // For example, money "1.5" goes to withdraw, while a null, "0" or unparsable value
                // becomes 0f and takes the close branch.
                val money = (bean?.money ?: "0").toFloatOrNull() ?: 0f
                if (money > 0) {
                    withdraw()
                } else {
                    // After a 200 delay, and only if the fragment is still alive, it reports 0 and
                    // then makes the close call.
                    TaskScheduler.schedule(object : SimpleRunnable() {
                        override fun run() {
                            if (isFragmentDestroy()) return
                            reportCallback(0)
                            dispatchEvent(Any())
                        }
                    }, 200)
                }
            }
        })
    }
    
    /**
     * 提现状态（LiveData）
     */
    private fun onWithdrawStatusChanged(list: List<String>) {
        // A non-empty list must hold at least two entries, because both list[0] and list[1] are
        // read.
        if (list.isNotEmpty()) {
            mViewModel.loadWithdrawData(list[0], list[1])
        } else {
            mViewModel.requestBind(requireActivity())
        }
    }
    
    /**
     * 手机验证（LiveData）
     */
    private fun onPhoneVerifyResult(result: Any?) {
        val bean = mViewModel.beanLiveData.value
        // Clearing the flag stops checkIsNeedVerify from sending the user back to phone
        // verification when withdraw runs again.
        bean?.isVerifyPhone = false
        withdraw()
    }
    
    /**
     * 微信绑定（LiveData）
     */
    private fun onWechatBindResult(result: Any?) {
        Log.e("xiaoming", "绑定微信成功---")
        // Any other result, null included, reopens the bind dialog and shows a failure toast.
        if (result is WechatBean) {
            val bean = mViewModel.beanLiveData.value
            bean?.bindWx = true
            ToastHelper2.showToast("微信绑定成功")
            withdraw()
        } else {
            showPayBindDialog()
            ToastHelper2.showToast("绑定失败，请稍后再试！")
        }
    }
    
    /**
     * 支付宝绑定（LiveData）
     */
    private fun onAlipayBindResult(result: Any?) {
        if (result == 200) {
            // For example, a stamp of 1000 and a result at 4000 leave startTime at 3000; if no
            // stamp was taken, it holds the full current time.
            startTime = TimeUtils.now() - startTime
            val bean = mViewModel.beanLiveData.value
            bean?.bindZfb = true
            ToastHelper2.showToast("支付宝绑定成功")
            Log.d("WithdrawViewModel", "Nine 支付宝绑定成功")
            withdraw()
        } else {
            showPayBindDialog()
            ToastHelper2.showToast("支付宝绑定失败")
            Log.d("WithdrawViewModel", "Nine 支付宝绑定失败")
        }
    }
    
    /**
     * 易盾验证（LiveData）
     */
    private fun onVerifyResult(result: Any?) {
        // The four branches are the only types handled; any other result type is ignored.
        when (result) {
            is YiDunVerifyModel.Result -> {
                val bean = mViewModel.beanLiveData.value
                bean?.isVerifyCaptcha = false
                Log.d(logTag, "mViewModel.withdrawResultModel.observe 易盾校验成功")
                withdraw()
            }

            is YIDunAuthBean.Result -> {
                val bean = mViewModel.beanLiveData.value
                bean?.isVerifyPhone = false
                withdraw()
            }

            is WithdrawResult -> {
                showWithdrawSuccessDialog(mViewModel.getBalance())
                Log.d(logTag, "mViewModel.withdrawResultModel.observe 提现成功")
                dispatchEvent(Any())
            }

            is RequestError -> {
                Log.d(logTag, "mViewModel.withdrawResultModel.observe 失败")
                ToastHelper2.showToast(result.message)
                // Every code, the listed ones and else alike, ends in the same close call after
                // the message toast.
                when (result.code) {
                    ModelRequestType.NEW_YI_DUN_VERIFY_MODEL.ordinal,
                    ModelRequestType.NEW_USER_AUTH_MODEL.ordinal,
                    ModelRequestType.NEW_YI_DUN_VERIFY_ERROR_MODEL.ordinal,
                    ModelRequestType.NEW_TI_XIAN_MODEL.ordinal -> dispatchEvent(Any())

                    else -> dispatchEvent(Any())
                }
            }
        }
    }

    /**
     * 领取红包回调处理
     */
    private fun onRewardDialogAction(data: CaigeRedInfoBean, actionType: Int) {
        // Only actionType 1 does anything; other values are ignored.
        when (actionType) {
            1 -> {
                ToolQuizViewModel.saveRedId(data.red_id)
                
                // 播放激励视频
                val rewardVideoParam = RewardVideoParam()
                rewardVideoParam.setPosition(1090)
                rewardVideoParam.setType(16000)
                RewardAdHelper.showRewardVideo(activity, rewardVideoParam)
                
                // The close call comes right after requesting the video, without waiting for it to
                // finish.
                dispatchEvent(Any())
            }
        }
    }

// =====================================
// 以下是九宫格抽奖专用的业务方法
// =====================================


    /**
     * 初始化适配器
     */
    private fun initAdapter(dataList: List<LotteryData>) {
        // Replaces any earlier adapter, so item state from the previous list is not carried over.
        lotteryAdapter = LotteryAdapter(context, dataList)
        mDatabind.lotteryRecycler.adapter = lotteryAdapter
    }

    /**
     * 点击开始按钮：先看激励广告，再抽奖
     */
    private fun onStartClick(view: View) {
        if (!ClickUtil.isValidClick()) return
        showWithdrawAd()
    }
    
    // Shared by the start button and by a negative countdown value. It stops the countdown and
    // hides its text and the shouzhi view before the ad, so the countdown cannot fire again.
    private fun showWithdrawAd() {
        mViewModel.cancelCountDown()
        if (mDatabind.countDownTv.isVisible) {
            mDatabind.countDownTv.invisible()
        }
        mDatabind.lavShouzhi.gone()
        // Without an activity no ad is shown and no draw starts, but the countdown is already
        // cancelled.
        activity?.let {
            RewardAdHelper.showInterFullRewardAd(it, "猜歌抽提现特权", object : BestInterFullRewardAdPresenter.AdListener {
                override fun onAdFinish(code: Int, msg: String) {
                    super.onAdFinish(code, msg)
                    ToolQuizViewModel.setRewardType(2)
                    ToolQuizViewModel.setRewardExtra(msg)
                    startLottery()
                }
            })
        }
    }

    /**
     * 点击关闭按钮：关闭弹窗
     */
    private fun onCloseClick(view: View) {
        if (!ClickUtil.isValidClick()) return
        dispatchEvent(Any())
    }

    /**
     * 触发抽奖
     */
    private fun startLottery() {
        // The button stays disabled while the draw runs, so the ad-finish path and the
        // RewardEvent path cannot both start extra draws from taps.
        mDatabind.startBtn.isEnabled = false
        mDatabind.startBtn.setImageResource(R.mipmap.nine_lottery_start_ad_unable)
        if (mDatabind.countDownTv.isVisible) {
            mDatabind.countDownTv.invisible()
        }
        mViewModel.cancelCountDown()
        // The button is re-enabled nowhere in this class; a new draw relies on what the view model
        // emits next.
        mViewModel.requestLottery("0", "2")
    }


    /**
     * 提现入口具体流程
     */
    private fun withdraw() {
        // The order of checks picks one step per call and returns after it; each later result
        // observer calls withdraw again.
        val bean = mViewModel.beanLiveData.value
        val cashMoney = (bean?.money ?: "0").toFloatOrNull() ?: 0f
        // For example, money "0.05" with bindZfb false binds the zfb account first; a missing bean
        // fails this == false test and falls through.
        if (cashMoney < 0.1 && bean?.bindZfb == false) {
            withdrawType = 2
            mViewModel.onBindAlipay()
            return
        }

        val balance = mViewModel.getBalance()
        // A small balance skips the account-binding checks but still has to pass verification, and
        // it always uses type 2.
        if (balance < 0.1) {
            if (checkIsNeedVerify()) return
            withdrawType = 2
            mViewModel.withdraw(
                bean!!.money!!,
                bean.withdrawId.toString(),
                bean.type.toString(),
                "2",
                withdrawType.toString()
            )
            return
        }

        // The bind flow starts only when both accounts are reported unbound; type 1 is stored
        // before the binding starts.
        if (bean?.bindZfb == false && bean.bindWx == false) {
            withdrawType = 1
            mViewModel.bindAccount(YiDunAuthUtil)
            return
        }

        // With bindWx true the request uses type 1, otherwise type 2; for example bindZfb true and
        // bindWx false gives 2.
        withdrawType = if (bean?.bindWx == true) 1 else 2
        if (checkIsNeedVerify()) return
        mViewModel.withdraw(
            bean?.money ?: "0",
            bean?.withdrawId.toString(),
            bean?.type.toString(),
            "2",
            withdrawType.toString()
        )
    }

    /**
     * 检查是否需要进行行为验证或手机验证
     */
    private fun checkIsNeedVerify(): Boolean {
        // Captcha is checked before phone. true tells withdraw to stop, and the result observers
        // clear the flag that was handled.
        val bean = mViewModel.beanLiveData.value ?: return false
        if (bean.isVerifyCaptcha == true) {
            Log.d(logTag, "checkIsNeedVerify() called 行为验证")
            mViewModel.verifyCaptcha(requireActivity(), bean.captchaId, bean.verifyMode)
            return true
        }
        if (bean.isVerifyPhone == true) {
            Log.d(logTag, "checkIsNeedVerify() called 手机验证")
            mViewModel.verifyPhone(requireActivity())
            return true
        }
        return false
    }

    /**
     * 弹出提现成功弹窗
     */
    private fun showWithdrawSuccessDialog(money: Double) {
        // The amount shown comes from getBalance, not from bean.money; withdrawType 2 maps to 0
        // and anything else maps to 1.
        activity?.let { act ->
            XPopup.Builder(act)
                .shadowBgColor(Color.parseColor("#cc000000"))
                .asCustom(MakePaymentDialog(
                    act,
                    money.toString(),
                    if (withdrawType == 2) 0 else 1,
                    "",
                    "九宫格抽现金底部",
                    true
                ) { index ->
                    if (index == 0 || index == 1) {
                        // Only indexes 0 and 1 report 1, but the close call runs for every index.
                        reportCallback(1)
                    }
                    dispatchEvent(Any())
                }).show()
        }
    }

    /**
     * 显示奖励弹窗
     */
    private fun showRewardDialog(data: CaigeRedInfoBean) {
        // Created once and reused. The action listener is set on each call, so it claims the data
        // shown now.
        if (rewardDialogFragment == null) {
            rewardDialogFragment = CaigeRewardDialogFragment()
        }
        rewardDialogFragment?.setOnActionListener { actionType ->
            onRewardDialogAction(data, actionType)
        }

        // Each call passes the latest data along with the shared fragment instance.
        rewardDialogFragment?.showDialog(childFragmentManager, "首页短视频界面", data)
    }

    /**
     * 弹支付宝绑定引导弹窗
     */
    fun showPayBindDialog() {
        activity?.let { act ->
            if (payBindPopup != null && payBindPopup!!.isShow()) {
                payBindPopup?.dismiss()
            }
            val dialog = PayBindDialog(act, withdrawType, { account ->
                if (account == 2) {
                    startTime = TimeUtils.now()
                    mViewModel.onBindAlipay()
                }
            }){
                // The second callback disables the start button and then makes the close call.
                mDatabind.startBtn.isEnabled = false
                dispatchEvent(Any())
            }
            payBindPopup = XPopup.Builder(act)
                .asCustom(dialog)
            payBindPopup?.show()
        }
    }
}
