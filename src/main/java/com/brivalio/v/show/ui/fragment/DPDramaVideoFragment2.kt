/*
 * Shows a two-column grid of dramas with pull-to-refresh and load-more, plus a header row of
 * recently watched dramas, the gold balance and a sign-in entry. LiveData from DPDramaViewModel2
 * feeds the on-handlers, and EventBus events reach the @Subscribe methods. goHomeFlow is a step
 * sequence guarded by boolean flags. Each step starts one asynchronous action and returns, and
 * that action's callback, observer or event handler calls goHomeFlow again to reach the next step.
 * Opening a drama or the history page goes through activityResultLauncher, and a counter in
 * SpConfig decides on which returns an ad is loaded.
 */
package com.brivalio.v.show.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.AppKT
import com.garrilix.common.app.CommonApplication
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.RedPacketBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.drama.DramaHomeBean
import com.garrilix.common.event.RewardCodes
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.event.HomeFlowEvent
import com.garrilix.common.event.SplashFinishedEvent
import com.garrilix.common.helper.StateHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.DPDramaVideoAdapter
import com.brivalio.v.show.databinding.AddMoneyAnimBinding
import com.brivalio.v.show.databinding.FragmentDpdramaVideo2Binding
import unnamed.DramaListItem
import com.brivalio.v.show.signin.SignInHelper
import com.brivalio.v.show.ui.dialog.LoginDialog
import com.brivalio.v.show.ui.dialog.TargetWithdrawDialog
import com.brivalio.v.show.ui.dialog.WithdrawSuccessDialog
import com.brivalio.v.show.ui.fragment.holder.StartFlowViewModel
import com.brivalio.v.show.ui.view.DramaHistoryRecycerView
import com.brivalio.v.show.viewmodel.DPDramaViewModel2

import me.hgj.jetpackmvvm.util.LogUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdInteractionListener
import unnamed.AdRequestBuilder
import unnamed.AdRewardListener
import unnamed.RewardCalculator
import unnamed.AppConfigHolder
import unnamed.ClickUtil
import unnamed.GoldFlyHelper
import unnamed.DPInitEvent
import unnamed.DebugLog
import unnamed.SimpleRunnable
import unnamed.TaskScheduler
import unnamed.LoginFlow
import unnamed.ListDataUiState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.SpConfig
import unnamed.SoundPlayer
import unnamed.PageTracker
import unnamed.ToastHelper2

/**
 * Also acts as the refresh layout's listener, so pull-down calls onRefresh and reaching the end
 * calls onLoadMore.
 */
class DPDramaVideoFragment2 : BaseDbFragment<DPDramaViewModel2, FragmentDpdramaVideo2Binding>() , OnRefreshLoadMoreListener {

    /**
     * Filled in initView from SignInHelper.getInstance() and attached to this fragment; null means
     * showSignIn does nothing.
     */
    private var signInHelper: SignInHelper? = null
    private var scaleAnimation: ScaleAnimation? = null
    private var headerView: View? = null
    /**
     * Guard for step 2 of goHomeFlow, so HomeFlowEvent is posted at most once per fragment
     * instance.
     */
    private var homeFlowEventPosted: Boolean = false
    /**
     * Guard for step 4 of goHomeFlow, so the automatic drama request is made at most once per
     * instance.
     */
    private var autoSkipStarted: Boolean = false
    private lateinit var gridLm: GridLayoutManager
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Read once at construction; the result callback compares it with the home bean's frequency to
     * see whether the stored return counter must restart.
     */
    private var lastBackDramaFrequency: Int = SpConfig.getInt("KEY_BACK_FROM_DRAMA_DETAIL_FREQUENCY", 0)
    /**
     * Guard for step 3 of goHomeFlow, so the flow asks for sign-in data at most once.
     */
    private var signPopShown: Boolean = false
    private var lastWatchLayout: ViewGroup? = null
    private var needSignInRefresh: Boolean = false
    private var homeBean: DramaHomeBean? = null
    private var historyView: DramaHistoryRecycerView? = null
    /**
     * Set by whichever of onHomeBeanLoaded and onSplashFinishedEvent first starts goHomeFlow(1),
     * so the flow is entered only once.
     */
    private var homeStateHandled: Boolean = false
    /**
     * Guard for step 1 of goHomeFlow; it is set before the RTA request, so the later re-entry
     * skips that step.
     */
    private var rtaPopupShown: Boolean = false
    /**
     * Once true, goHomeFlow skips the start-up ad check, so the ad's closed and failed callbacks
     * fall through to the later steps.
     */
    private var goHomeFlowStarted = false
    /**
     * Lazy so the span lookup and header setup share one adapter, created on first use with the
     * host activity.
     */
    private val dramaAdapter by lazy {
        DPDramaVideoAdapter(activity)
    }

    /**
     * Loads the first page (true resets paging) and the watch history; called only after the drama
     * SDK has started.
     */
    private fun requestDramaData() {
        mViewModel.loadDramaList(true)
        mViewModel.refreshHistory()
    }


    /**
     * Connects every LiveData result to its handler; rewardStateEvent is observed with the
     * activity as owner, so values set by LoginDialog's callback reach onAdStatusChanged.
     */
    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        mViewModel.apply {
            getDramaList().observe(viewLifecycleOwner) { onHistoryList(it) }
            // 监听加载数据
            getListResult().observe(viewLifecycleOwner) { onDramaListState(it) }

            getLoadingState().observe(viewLifecycleOwner) { }

            getHomeData().observe(viewLifecycleOwner) { onHomeBeanLoaded(it) }

            getRtaTargetData().observe(viewLifecycleOwner) { onRtaTarget(it) }
            // 监听签到状态
            getSignInData().observe(viewLifecycleOwner) { onSignInBean(it) }

            AppKT.instance.rewardStateEvent.observeInActivity(mActivity) { onAdStatusChanged(it) }

            getRedPacketData().observe(viewLifecycleOwner) { onRedPacket(it) }
        }

    }

    override fun initData() {
        super.initData()
        // Starts the refresh animation after a 1300 ms delay, which then calls onRefresh to load
        // the first page.
        mDatabind.refreshLayout.autoRefresh(1300)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the SDK is not started yet, the first load waits for a successful DPInitEvent
        // instead.
        if (DPSdk.isStartSuccess()) {
            requestDramaData()
        }

        EventBus.getDefault().apply {
            // EventBus throws when an already registered subscriber registers again, so the check
            // lets initView run more than once.
            if (!isRegistered(this@DPDramaVideoFragment2)) {
                register(this@DPDramaVideoFragment2)
            }
        }

        bindClickListeners()

        registerResultLauncher()

        signInHelper = SignInHelper.getInstance()?.apply {
            attach(this@DPDramaVideoFragment2)
        }

        // Position 0 is the header and takes one of the two columns; position p > 0 maps to
        // adapter item p - 1. For example, position 3 reads item 2, which fills both columns if
        // its itemType is 11 and one column otherwise.
        gridLm = GridLayoutManager(context, 2).also {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 位置 0 是头部，其后的条目对应适配器数据
                    if (position <= 0) return 1
                    val idx = position - 1
                    return if (dramaAdapter.getItem(idx).itemType == 11) 2 else 1
                }
            }
        }

        mDatabind.setFragment(this)
        mDatabind.refreshLayout.setOnRefreshLoadMoreListener(this)

        mDatabind.recyclerView.apply {
            layoutManager = gridLm
            adapter = dramaAdapter
            addItemDecoration(GridSpaceItemDecoration(requireContext(), dramaAdapter))
        }

        initHeaderView()
        dramaAdapter.setOnItemClickListener(this::onItemClick)

        // 显示首页客服
        val appConfig = AppConfigHolder.appConfig
        // The service icon shows only when kf_url is neither null nor empty.
        val isShow = appConfig?.kf_url != null && appConfig.kf_url?.isEmpty() == false
        mDatabind.ivCustomservice.visibility = when(isShow){
            true->View.VISIBLE
            false-> View.GONE
        }
    }

    /**
     * Must be registered during initView, before the fragment is started. On every return from a
     * detail or history page it advances a counter kept in SpConfig. With frequency 3 and a stored
     * count of 1, the count becomes 2 and is saved. On the next return it reaches 3, the ad is
     * loaded and the count goes back to 0. A frequency different from the stored one restarts
     * counting from 0.
     */
    private fun registerResultLauncher() {
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val countLimit =
                    SpConfig.getInt("KEY_BACK_FROM_DRAMA_DETAIL_COUNT", 0)
                // Without a home bean the frequency is 1, so every return loads the ad; a value of
                // 0 or less never equals the incremented count, so no ad is loaded.
                val countLimitFrequency = homeBean?.frequency_back_drama_play ?: 1
                var currentCount = countLimit
                if (countLimitFrequency != lastBackDramaFrequency) {
                    lastBackDramaFrequency = countLimitFrequency
                    SpConfig.put("KEY_BACK_FROM_DRAMA_DETAIL_FREQUENCY", countLimitFrequency)
                    currentCount = 0
                }
                currentCount++
                if (currentCount == countLimitFrequency) {
                    LoginFlow.loadCpAd(mActivity, 10010, {}, {}, {})
                    currentCount = 0
                }
                SpConfig.put("KEY_BACK_FROM_DRAMA_DETAIL_COUNT", currentCount)
            }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        Log.d("TAG+++", "lazyLoadData() called")
    }

    /**
     * Runs on the main thread; a failed init event leaves the list empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDPInitEvent(event: DPInitEvent) {
        if (event.isSuccess) {
            //加载剧集数据
            requestDramaData()
        }
    }

    /**
     * Reloads the home bean on every resume; onHomeBeanLoaded then updates the balances, and
     * homeStateHandled keeps the flow from starting again.
     */
    override fun onResume() {
        super.onResume()
        PageTracker.getInstance().track(CommonApplication.instance, "shuajupage_show")
        PageTracker.getInstance().pageStart(null, "shuajupage_view")
        mViewModel.requestHomeData()
        mViewModel.refreshHistory()
    }

    override fun onPause() {
        super.onPause()
        PageTracker.getInstance().pageEnd(null, "shuajupage_view")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.loadDramaList(true)
        mViewModel.refreshHistory()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadDramaList(false)
    }

    /**
     * Unregisters in onDestroy, not onDestroyView, so events can still arrive without a view; most
     * handlers check isFragmentDestroy first.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().apply {
            if (isRegistered(this@DPDramaVideoFragment2)) {
                unregister(this@DPDramaVideoFragment2)
            }
        }
    }

    /**
     * callLocation is only logged and identifies which callback re-entered. A start-up ad comes
     * first; steps 1 to 4 then run one per call, each setting its flag and returning until its
     * callback calls back in. Once all flags are set, a call does nothing.
     */
    private fun goHomeFlow(callLocation: Int) {
        DebugLog.log("调用位置", callLocation.toString())
        val appConfig = AppConfigHolder.appConfig
        val isNewUser = appConfig?.userData?.isNew == 1  //是否为新用户

        if (!goHomeFlowStarted) {
            val isShowSplash = homeBean?.qidong_chaping_switch == 1
            // A new user entering for the first time gets no ad (the stored flag is still true and
            // isNew is 1); any later entry, or any user who isn't new, gets it when the switch is
            // 1.
            if (isShowSplash && (!SpConfig.getBoolean("KEY_IS_FIRST_ENTER_DRAMA_HOME", true) || !isNewUser)) {
                goHomeFlowStarted = true
                LoginFlow.loadCpAd(
                    mActivity,
                    10011, shown = {},
                    closed ={
                        goHomeFlow(10)
                    },
                    failed = {
                        goHomeFlow(11)
                    }
                )
                return
            }
        }

        goHomeFlowStarted = true
        SpConfig.put("KEY_IS_FIRST_ENTER_DRAMA_HOME", false)

        // 1. RTA目标判断
        val isZfbRtaSwitch = AppConfigHolder.appConfig.isZfb_rta_switch
        // The RTA step runs only when the switch is on and isRta_is_tx is false; onRtaTarget
        // resumes the flow with its result.
        if (!rtaPopupShown && isZfbRtaSwitch && !AppConfigHolder.appConfig.isRta_is_tx) {
            rtaPopupShown = true
            mViewModel.requestRtaTarget()
            return
        }
        // 2. 发送流程事件
        if (!homeFlowEventPosted) {
            homeFlowEventPosted = true
            // Handled by onHomeFlowEvent, which either continues the flow or opens the login
            // dialog.
            EventBus.getDefault().post(HomeFlowEvent(true))
            return
        }
        // 3. 签到弹出
        if (!signPopShown && homeBean?.sign_pop_switch == true) {
            signPopShown = true
            mViewModel.requestSignInData()
            return
        }
        // 4. 是否需要自动跳转剧集
        val jujiId = AppConfigHolder.appConfig?.userData?.juji_id ?: 0L
        // Applies only to new users with a positive juji_id who were not auto-opened before; the
        // stored flag makes this happen once per install.
        if (!autoSkipStarted && isNewUser && jujiId > 0 && !SpConfig.getBoolean("KEY_IS_AUTO_SKIPPED_DRAMA", false)) {
            autoSkipStarted = true
            DPSdk.factory().requestDrama(listOf(jujiId), object : IDPWidgetFactory.DramaCallback {
                override fun onError(code: Int, msg: String?) {
                    // On error the flow ends here without opening anything.
                    LogUtils.debugInfo("获取刷剧数据失败！")
                }

                override fun onSuccess(dpDramas: List<DPDrama>?, map: Map<String, Any>?) {
                    if (isFragmentDestroy) return
                    // The flag is saved before the list is checked, so an empty result still
                    // counts as the single auto-open.
                    SpConfig.put("KEY_IS_AUTO_SKIPPED_DRAMA", true)
                    val drama: DPDrama = dpDramas?.firstOrNull() ?: return
                    // runCatching drops any exception thrown while starting the detail page.
                    runCatching { openDrama(drama) }
                }
            })
            return
        }
    }

    /**
     * Passes the drama as JSON under key_drama and starts it through activityResultLauncher, so
     * its return advances the ad counter.
     */
    private fun openDrama(drama: DPDrama) {
        BaseReplaceFragmentActivity.startFragmentForResult(
            DPDramaDetailFragment(),
            mActivity,
            bundleOf("key_drama" to GsonUtils.toJson(drama)),
            activityResultLauncher
        )
    }

    /**
     * Default thread mode, so it runs on the posting thread. It pairs with onHomeBeanLoaded: if
     * the home bean arrived while the splash was showing, this event starts the flow. If the event
     * comes before the bean, nothing happens here.
     */
    @Subscribe
    fun onSplashFinishedEvent(event: SplashFinishedEvent?) {
        if (!homeStateHandled && homeBean != null) {
            homeStateHandled = true
            Log.e("SplashView", "event-继续处理流程--mHomePageBean--：" + homeBean)
            goHomeFlow(1)
        }
    }

    private fun bindClickListeners() {
        mDatabind.signInButton.setOnClickListener(this::onSignInClick)
    }

    private fun onSignInClick(view: View) {
        // Presses are dropped while ClickUtil.isValidClick() is false. The dialog itself appears once
        // signInLiveData delivers a bean to onSignInBean.
        if (!ClickUtil.isValidClick()) return
        needSignInRefresh = false
        mViewModel.requestSignInData()
    }

    /**
     * Opens kf_url in the web view activity; when kf_url is null or empty, the icon that leads
     * here is hidden by initView.
     */
    fun openCustomerService(){
        WebViewActivity.start(mActivity, AppConfigHolder.appConfig?.kf_url, "人工客服", true)
    }

    /**
     * Queued on the main thread. Only events whose type is 16000, the same value
     * showInterstitialAd builds its request with, and whose code is NEW_USER_RED request the red
     * packet; the result arrives in onRedPacket.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(event: RewardEvent?) {
        if (isFragmentDestroy) return
        if (event != null && event.type == 16000 && event.code == RewardCodes.NEW_USER_RED) {
            mViewModel.requestRedPacket()
        }
    }

    /**
     * The home flow's step 2: a new user gets the login popup of the new-user red packet. Logged in
     * (1), the red packet's reward ad comes next; closed (0) or failed (-1), the flow goes on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeFlowEvent(event: HomeFlowEvent) {
        if (isFragmentDestroy) return
        if (AppConfigHolder.appConfig.userData?.isNew != 1) {
            goHomeFlow(14)
            return
        }
        // The dialog result is not handled here; it is written to rewardStateEvent as 1, 3 or 4
        // and reaches onAdStatusChanged.
        LoginDialog(mActivity, StartFlowViewModel()) {
            AppKT.instance.rewardStateEvent.value = when (it) { 1 -> 1; 0 -> 3; else -> 4 }
        }.show()
    }

    // 全屏广告
    private fun showInterstitialAd(adFrom: Int) {
        if (isFragmentDestroy) return
        val adBestManager = BestInterFullRewardAdPresenter.getInstance(mActivity)
        val adParam = AdRequestBuilder(mActivity, 16000)
        adParam.config(adFrom, "", "")
        adParam.setCallback(object : AdRewardListener {
            override fun onError(errMsg: String) {
                if (adFrom == RewardCodes.NEW_USER_RED) {
                    goHomeFlow(7)
                }
            }

            override fun onReward(amount: Float, msg: String) {

            }
        })
        adBestManager.show(mActivity, adParam.build(), AdInteractionListener(adParam))
    }

    /**
     * A valid bean marks the red packet as received in SpConfig, shows the amount and starts the
     * animation, which continues the flow after 1600 ms; a null bean continues at once.
     */
    private fun onRedPacket(bean: RedPacketBean?){
        if (!isFragmentDestroy && bean != null) {
            SpConfig.put("KEY_NEW_USER_RED",true)
            mDatabind.addMoneyLayout.apply {
                txtRedPag.text = "+${bean.hongbao_gold}"
                txtAddGold.text = "+0"

                showAddMoneyAnim(bean.hongbao_gold.toString())
            }
            ToastHelper2.showToast("恭喜获得剧集免费观看资格")
        }else{
            goHomeFlow(3)
        }
    }

    /**
     * Timeline, with playTime from RewardCalculator.calcCount. Fly steps start at 0, 200, … ms, so
     * count ends at 200 × playTime. With playTime 3, icons fly at 0, 200 and 400 ms and the
     * content hides at 600 ms. The sound plays at 900 ms, and the flow resumes at 1600 ms. At 1600
     * ms the home data reloads and the gold layout pulses.
     */
    private fun showAddMoneyAnim(money: String){
        mDatabind.addMoneyLayout.apply {
            addAnimLay.visibility = View.VISIBLE
            addAnimContentLay.visibility = View.VISIBLE
            animRedLay.visibility = View.VISIBLE
            animYbLay.visibility = View.GONE
            animRedLay.postDelayed(
                {
                    goHomeAfterDelay()
                },
                1600L
            )

            val playTime = RewardCalculator.calcCount(money.toInt())
            var count = 0
            for (i in 0 until playTime) {
                addAnimLay.postDelayed(
                    {
                        playRewardStep(this, 1.0f)
                    },
                    count.toLong()
                )
                count += 200
            }

            TaskScheduler.schedule(object : SimpleRunnable() {
                override fun run() {
                    if (isFragmentDestroy) return
                    addAnimContentLay.visibility = View.GONE
                }
            }, count.toLong())
            //播放提示
            TaskScheduler.schedule(object : SimpleRunnable() {
                override fun run() {
                    SoundPlayer.getInstance().play()
                }
            }, (1.0f*1000*0.9).toLong())
            TaskScheduler.schedule(object : SimpleRunnable() {
                override fun run() {
                    if (isFragmentDestroy) return
                    addAnimContentLay.visibility = View.GONE
                    mViewModel.requestHomeData()
                    playScaleAnimation(mDatabind.goldLayout)
                }
            }, (count + 1.0f*1000).toLong())
        }
    }


    /**
     * Posted from showAddMoneyAnim, so it checks the fragment is still alive before re-entering
     * the flow.
     */
    private fun goHomeAfterDelay() {
        if (isFragmentDestroy) return
        goHomeFlow(4)
    }

    /**
     * Each call flies one red-packet icon from animRedIcon to the gold text inside animContainer.
     */
    private fun playRewardStep(binding: AddMoneyAnimBinding, animScale: Float) {
        if (isFragmentDestroy) return
        GoldFlyHelper.fly(
            binding.animRedIcon,
            mDatabind.tvGold,
            mActivity,
            mDatabind.animContainer,
            animScale
        )
    }

    //缩放布局动画
    private fun playScaleAnimation(view: View?){
        if (isFragmentDestroy || view == null) return
        scaleAnimation = scaleAnimation ?: ScaleAnimation(
            1.0f, 1.1f,
            1.0f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation?.apply {
            repeatCount = 0
            duration = 200
        }
        view.startAnimation(scaleAnimation)
    }

    /**
     * A null bean opens nothing and only sets needSignInRefresh.
     */
    private fun onSignInBean(bean: NewerSevenSignInBean?) {
        if (isFragmentDestroy) return
        if (bean != null) showSignIn(bean) else needSignInRefresh = true
    }

    /**
     * 0 and 1 show the full-screen ad; 3 and 4 move to the next flow step. Null and other values
     * are ignored.
     */
    private fun onAdStatusChanged(status: Int?) {
        if (isFragmentDestroy) return
        when (status) {
            0, 1 -> {

                showInterstitialAd(RewardCodes.NEW_USER_RED)

            }
            3,4 -> {
                goHomeFlow(6)
            }
        }
    }

    /**
     * Stores the bean for goHomeFlow and the result launcher. A gold of 12.3456 shows as "12.35"
     * followed by its unit, and a null gold shows 0.00. The flow starts here only if no splash is
     * showing; otherwise onSplashFinishedEvent starts it.
     */
    private fun onHomeBeanLoaded(bean: DramaHomeBean?) {
        if (isFragmentDestroy || bean == null) return
        homeBean = bean
        mDatabind.tvGold.text =
            String.format("%.2f", bean.gold?.toDouble()?:0.0) + bean.gold_dan_wei
        mDatabind.tvYbGold.text = "${bean.ybgold}${bean.ybgold_dan_wei}"
        mDatabind.signInGroup.visibility = if (bean.sign_icon_switch == true) View.VISIBLE else View.GONE
        mDatabind.tvSignMoney.text = "${bean.sign_total_money}元"
        Log.e("SplashView", "isSplashShow:${CommonApplication.instance.isSplashShow}")
        if (!CommonApplication.instance.isSplashShow && !homeStateHandled) {
            homeStateHandled = true
            goHomeFlow(1)
        }
    }

    /**
     * The dialog shows only when both the returned bean and the app config mark the user as a
     * target. Each of its callbacks, and the else branch, calls goHomeFlow, and rtaPopupShown
     * makes that call skip the RTA step.
     */
    private fun onRtaTarget(bean: RtaIsTargetBean?) {
        if (isFragmentDestroy) return
        if (bean?.is_rta_target() == true && AppConfigHolder.appConfig?.isIs_rta_target == true) {
            TargetWithdrawDialog.show(
                mActivity,
                { money ->
                    WithdrawSuccessDialog.show(mActivity, money, 4, 0) { goHomeFlow(12) }
                },
                { goHomeFlow(13) },
            )
        } else {
            goHomeFlow(9)
        }
    }

    /**
     * A successful refresh replaces the list; a successful load-more appends and sets no-more-data
     * once hasMore is false. A failed refresh is finished as failed, and finishLoadMore runs for
     * every state, even null.
     */
    private fun onDramaListState(state: ListDataUiState?) {
        state?.let {
            if (it.success) {
                if (it.isRefresh) {
                    // 结束刷新
                    dramaAdapter.setList(it.rowItems)
                    mDatabind.refreshLayout.finishRefresh()
                } else {
                    if (!it.hasMore) mDatabind.refreshLayout.setNoMoreData(true)
                    dramaAdapter.addData(it.rowItems)
                }
            } else if (it.isRefresh) {
                mDatabind.refreshLayout.finishRefresh(false)
            }
        }
        mDatabind.refreshLayout.finishLoadMore()
    }

    /**
     * Items are cast to DramaListItem; one without a drama opens nothing.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model = adapter.getItem(position) as DramaListItem
        PageTracker.getInstance().track(CommonApplication.instance, "shuajupage_click")

        model.drama?.let { openDrama(it) }

    }

    /**
     * Only an empty list hides the section; a null list leaves it visible and the history
     * unchanged. A non-null list is passed on as a copy.
     */
    private fun onHistoryList(list: List<DPDrama?>?) {
        // 列表为空时隐藏"最近观看"区域
        if (list?.isEmpty() == true) {
            lastWatchLayout?.visibility = View.GONE
        } else {
            lastWatchLayout?.visibility = View.VISIBLE
        }
        list?.let {
            historyView?.setList(it.toList())
        }
    }

    /**
     * Serves both the flow's step 3 and the sign-in button. Result 1 hides the sign-in entry, and
     * result 3 continues the flow. Any other result leaves the flow waiting.
     */
    private fun showSignIn(bean: NewerSevenSignInBean) {
        signInHelper?.showSignInDialog(
            mActivity, this, bean, true
        ) {
            when (it) {
                1 -> {
                    view?.run {
                        findViewById<View>(R.id.signInGroup)?.visibility = View.GONE
                    }
                }

                3 -> {
                    needSignInRefresh = true
                    goHomeFlow(2)
                }
            }
        }
    }


    /**
     * Inflated only once, with attachToRoot false because the adapter adds it as its header. Both
     * history taps and the "more" link open pages through activityResultLauncher, so they count
     * toward the return ad.
     */
    private fun initHeaderView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(context)
                .inflate(R.layout.layout_dpdrama_header, mDatabind.recyclerView, false)
            lastWatchLayout = headerView!!.findViewById(R.id.layoutLastWatch)
            historyView = headerView!!.findViewById(R.id.rlLastWatch)
            historyView?.setOnDpdrameItemPlayListener(object :
                DramaHistoryRecycerView.OnDpdrameItemPlayListener {
                override fun onItemPlay(
                    drama: DPDrama,
                    position: Int,
                ) {
                    openDrama(drama)
                }
            })
            headerView!!.findViewById<View>(R.id.tvMore)
                .setOnClickListener(this@DPDramaVideoFragment2::openHistory)
            dramaAdapter.addHeaderView(headerView!!)
        }

    }

    private fun openHistory(view: View) {
        BaseReplaceFragmentActivity.startFragmentForResult(
            DPDramaHistoryFragment(),
            mActivity,
            bundleOf(),
            activityResultLauncher
        )
    }

    /**
     * Writes the given progress and the state from StateHelper to the app-wide view model's
     * events, in that order.
     */
    fun publishHomeState(progress: Int) {
        appViewModel().progressEvent.value = progress
        appViewModel().stateEvent.value = StateHelper.getState()
    }
}
