/*
 * Hosts a drama page with category tabs. It loads categories through the view model into one
 * shared list, and that list drives both a MagicIndicator tab strip and a view pager. It also runs
 * a new-user flow: goHomeFlow chooses between a daily login prompt, a one-time jump to a
 * configured drama and a startup reward request, and reward-ad state and RewardEvent posts feed
 * back into it. A Statistics listener turns foreground time and long background stays into report
 * observables. A lifecycle observer on the host activity either subscribes them at once or parks
 * them in the view model to replay after the activity resumes.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.appbar.AppBarLayout
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.AppKT
import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.bean.RedPacketBean
import com.garrilix.common.bean.drama.DramaBean
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.common.bean.drama.DramaUserActionBean
import com.garrilix.common.event.LevelUpShowEvent
import com.garrilix.common.event.RewardCodes
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.statistics.Statistics
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.adapter.DPDramaClassifyHomeFragmentPageAdapter
import com.brivalio.v.show.databinding.FragmentDpdramaVideo3Binding
import com.brivalio.v.show.report.StatisticsListener
import com.brivalio.v.show.ui.dialog.LevelUpDialog
import com.brivalio.v.show.ui.util.ToastCustomViewHelper
import com.brivalio.v.show.ui.util.ToastMkggHelper
import com.brivalio.v.show.ui.view.AppBarLayoutBehavior
import com.brivalio.v.show.ui.view.JLCirclePagerTitleView
import com.brivalio.v.show.ui.view.LastWatchView
import com.brivalio.v.show.ui.view.LevelUpgradeAccFloatView
import com.brivalio.v.show.viewmodel.DPDramaViewModel3
import com.brivalio.v.utils.IndicatorBindHelper
import com.brivalio.v.utils.VideoShowUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import me.hgj.jetpackmvvm.ext.view.gone
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityMonitor
import unnamed.AdInteractionListener
import unnamed.AdRequestBuilder
import unnamed.AdRewardListener
import unnamed.AppConfigHolder
import unnamed.DPInitEvent
import unnamed.DebugLog
import unnamed.DensityUtil
import unnamed.LoginFlow
import unnamed.PageTracker
import unnamed.SingleClickTrace
import unnamed.SpConfig
import unnamed.ToastHelper2

/**
 * Depends on initView running before any fenlei data or statistics callbacks arrive, because those
 * paths use commonNavigator, pageAdapter and mViewModel set up there.
 */
class DPDramaVideoFragment3 : BaseDbFragment<DPDramaViewModel3, FragmentDpdramaVideo3Binding>() {

    /**
     * Assigned in initIndicator. onFenleiLoaded calls notifyDataSetChanged on it, so the first
     * category result must not arrive before initIndicator has run.
     */
    lateinit var commonNavigator: CommonNavigator

    /**
     * Null until initViewPager runs, which is why onFenleiLoaded calls it through a safe call.
     */
    private var pageAdapter: DPDramaClassifyHomeFragmentPageAdapter? = null

    val TAG: String = "DPDramaVideoFragment3"
    /**
     * Added to Statistics in initView and removed in onDestroy. Each callback only builds an
     * Observable and either subscribes it now or marks it pending according to isPaused.
     */
    private val statisticsListener = object : StatisticsListener() {
        // Sends the elapsed seconds to reportActive. On success it finishes the statistics session
        // and passes the returned bean to handleActiveReporting, which may show a level-up dialog
        // or an experience toast.
        private fun emitActiveReporting(
            fragment: DPDramaVideoFragment3,
            runtime: Long,
            statistics: Statistics,
            emitter: ObservableEmitter<*>
        ) {
            // runtime is in milliseconds. Integer division gives whole seconds, e.g. 2500 becomes 2.
            fragment.mViewModel.reportActive(runtime / 1000, RequestManagerFailKT({ bean: ActiveReportingBean? ->
                statistics.finish()
                Log.w(
                    "GarrilixStatistics-VideoFragment3",
                    "requestCkkkActiveReporting() called ${GsonUtils.toJson(bean)}"
                )
                fragment.handleActiveReporting(bean)
            }, {
            }))
        }

        // Requests the startup reward with type 2 and completes the emitter once the request ends.
        // Because requestCkkkZjReward calls onDone on failure too, this observable always
        // terminates, so a concatArray that lists it first always moves on to the next source.
        private fun emitZjReward(
            fragment: DPDramaVideoFragment3,
            emitter: ObservableEmitter<*>
        ) {
            fragment.requestCkkkZjReward(2) {
                Log.w("GarrilixStatistics-VideoFragment3", "requestCkkkZjReward() called")
                emitter.onComplete()
            }
        }

        override fun reportOnForeground(
            runtime: Long,
            statistics: Statistics
        ) {
            Log.d("GarrilixStatistics-VideoFragment3", "delayCalc() called with: runtime = $runtime, statistics = $statistics")
            // Once the fragment is destroyed, callbacks are dropped and no observable is stored
            // for later replay.
            if (isFragmentDestroy) return
            // Runs shorter than one second are ignored. For example, a runtime of 800 ms creates
            // no report at all.
            if (runtime >= 1000) {
                // Each qualifying callback overwrites reportObservable. If several arrive while
                // the activity is paused, only the latest one is replayed on resume.
                mViewModel.reportObservable = Observable.create {
                    emitActiveReporting(this@DPDramaVideoFragment3, runtime, statistics, it)
                }
                // While the activity is paused the report is deferred until it resumes
                if (isPaused) {
                    mViewModel.hasPendingReport = true
                } else {
                    mViewModel.reportObservable?.subscribeOn(AndroidSchedulers.mainThread())
                        ?.subscribe()
                }
            }
        }

        override fun appInForeground(inBackgroundStayTime: Long) {
            super.appInForeground(inBackgroundStayTime)
            // The threshold is in the same unit as inBackgroundStayTime; if that is milliseconds, as in
            // reportOnForeground, this means more than five minutes.
            if (inBackgroundStayTime > 300000L) {
                // Overwrites any earlier background observable the same way reportObservable is
                // overwritten. hasPendingBackground only says whether the stored one still needs
                // to run.
                mViewModel.backgroundObservable = Observable.create {
                    emitZjReward(this@DPDramaVideoFragment3, it)
                }
                if (isPaused) {
                    mViewModel.hasPendingBackground = true
                } else {
                    mViewModel.backgroundObservable?.subscribeOn(AndroidSchedulers.mainThread())
                        ?.subscribe()
                }
            }
        }
    }

    /**
     * Uses the Activity Result API, which requires registration before the fragment reaches
     * STARTED. That is why it is called from initView rather than lazily from openDetail.
     */
    private fun registerResultLauncher() {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                onActivityResult(result)
            }
    }

    /**
     * Guards the new-user auto jump within this fragment instance. The SpConfig key
     * KEY_IS_AUTO_SKIPPED_DRAMA guards it across instances.
     */
    private var autoSkipped: Boolean = false
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private var levelUpPopup: BasePopupView? = null
    /**
     * Written only by mainActivityLifecycleObserver. It mirrors the host activity's state, not
     * this fragment's own onPause/onResume.
     */
    var isPaused = false
    /**
     * Makes startHomeFlowOnce run goHomeFlow(1) only on the first onResume of this instance.
     */
    private var homeFlowStarted = false

    /**
     * This one list is read live by the navigator adapter's getCount/getTitleView, and it is
     * handed to the page adapter. Replacing its contents and then notifying both keeps tabs and
     * pages aligned by index.
     */
    val fenleiList = arrayListOf<DramaFenleiBean.Fenlei>()
    /**
     * The deferred replay is posted here, and both lifecycle callbacks clear everything on it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    private val mainActivityLifecycleObserver = object : DefaultLifecycleObserver {

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            // This observer sets isPaused to false when the host activity resumes and to true
            // when it pauses. Elsewhere, isPaused == true means the activity is paused, so
            // reports are deferred rather than run.
            this@DPDramaVideoFragment3.isPaused = false
            Log.w(TAG, "onResume() called with: owner = $owner")
            Log.d("GarrilixStatistics-VideoFragment3", "onResume() called with: owner = $owner")
            // Drops a replay that is still waiting, so rapid pause/resume cycles leave at most one
            // pending runnable.
            mainHandler.removeCallbacksAndMessages(null)
            // The pending flags are cleared only inside this runnable. If the activity pauses
            // within the one-second delay, onPause cancels the runnable, and the flags stay set
            // for the next resume.
            mainHandler.postDelayed({
                // Run the reports that were deferred while the activity was paused
                val deferred = mutableListOf<Observable<*>>()
                if (mViewModel.hasPendingBackground) {
                    mViewModel.backgroundObservable?.let { deferred.add(it) }
                    mViewModel.hasPendingBackground = false
                }
                if (mViewModel.hasPendingReport) {
                    mViewModel.reportObservable?.let { deferred.add(it) }
                    mViewModel.hasPendingReport = false
                }
                Log.d(
                    "GarrilixStatistics-VideoFragment3",
                    "onResume() called with: deferred.size = ${deferred.size}"
                )
                // Background comes before report, so with both pending the startup reward request
                // runs first and completes, and only then is the usage report subscribed. Size 0
                // does nothing.
                when (deferred.size) {
                    2 -> Observable.concatArray<Any?>(deferred[0], deferred[1])
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe()

                    1 -> Observable.concatArray<Any?>(deferred[0])
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe()
                }
            }, 1000)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            this@DPDramaVideoFragment3.isPaused = true
            // Cancels a replay that has not fired yet; see the delay note in onResume.
            mainHandler.removeCallbacksAndMessages(null)
            ToastCustomViewHelper.hide()
        }
    }

    /**
     * Paired with addLifecycleObserver and called from onDestroy, so the activity no longer holds
     * this fragment's observer.
     */
    private fun removeLifecycleObserver() {
        requireActivity().lifecycle.removeObserver(mainActivityLifecycleObserver)
    }

    /**
     * Takes the early return only when the fragment is alive and a bean exists: it shows a toast
     * and stores KEY_NEW_USER_RED. A null bean, or a destroyed fragment, falls through to
     * goHomeFlow(3) instead.
     */
    private fun handleRedPacket(fragment: DPDramaVideoFragment3, bean: RedPacketBean?) {
        if (!fragment.isFragmentDestroy && bean != null) {
            ToastHelper2.showToast("恭喜获得剧集免费观看资格")
            SpConfig.put("KEY_NEW_USER_RED", true)
            return
        }
        fragment.goHomeFlow(3)
    }

    /**
     * The request is built with type 16000, the same value onDpRewardEvent checks on
     * RewardEvent.type. Here only the error callback acts, and only for NEW_USER_RED, where it
     * continues with goHomeFlow(7).
     */
    private fun showRewardAd(code: Int) {
        if (isFragmentDestroy) return
        val presenter =
            BestInterFullRewardAdPresenter.getInstance(mActivity)
        val request = AdRequestBuilder(mActivity, 16000)
        request.config(code, "", "")
        request.setCallback(object : AdRewardListener {
            override fun onError(errMsg: String) {
                if (code == RewardCodes.NEW_USER_RED) {
                    goHomeFlow(7)
                }
            }

            override fun onReward(amount: Float, msg: String) {
            }
        })
        presenter.show(mActivity, request.build(), AdInteractionListener(request))
    }

    /**
     * Clears first so a null bean or a null fenlei_list leaves no tabs rather than stale ones,
     * then refreshes the tab strip and the pager from the shared list.
     */
    private fun onFenleiLoaded(fragment: DPDramaVideoFragment3, bean: DramaFenleiBean?) {
        fragment.fenleiList.clear()
        bean?.fenlei_list?.also {
            fragment.fenleiList.addAll(it)
        }
        fragment.commonNavigator.notifyDataSetChanged()
        fragment.pageAdapter?.notifyDataSetChanged()
    }

    /**
     * States 0 and 1 start the new-user reward ad, and 3 and 4 go straight to goHomeFlow(6). State
     * 2, null and any other value do nothing.
     */
    private fun onRewardStateChanged(fragment: DPDramaVideoFragment3, state: Int?) {
        if (fragment.isFragmentDestroy) return
        when (state) {
            0, 1 -> {
                fragment.showRewardAd(RewardCodes.NEW_USER_RED)
            }

            2 -> {
            }

            3, 4 -> {
                fragment.goHomeFlow(6)
            }
        }
    }

    /**
     * Only logs whether the tab strip is scrolled to its end; the scroll offsets are not used.
     */
    private fun onScrollChanged(
        view: HorizontalScrollView?,
        fragment: DPDramaVideoFragment3,
        scrolledView: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (view != null) {
            val scrolledToBottom = VideoShowUtil.isScrolledToBottom(view)
            Log.d(fragment.TAG, "onScrollChange() called scrollBottom =$scrolledToBottom")
        }
    }

    /**
     * Level-up takes priority over experience. For example, level_upgrade 1 with exp 20 shows the
     * dialog and refreshes the parent, but no toast. level_upgrade 0 with exp 20 shows the toast
     * with 20, and 0 with 0 shows nothing.
     */
    private fun handleActiveReporting(
        bean: ActiveReportingBean?,
        title: String? = "使用时长奖励"
    ) {
        bean?.let {
            val exp = it.exp
            val levelUpgrade = it.level_upgrade
            val level = it.level
            val nextLevel = it.next_level
            val nextLevelTx = it.next_level_tx
            if (levelUpgrade > 0) {
                showLevelUpDialog(level, nextLevel, nextLevelTx)
                notifyParentFragment()
            } else if (exp > 0) {
                ToastCustomViewHelper.show(title, "${exp}经验值")
            }
        }
    }

    /**
     * Dismisses any dialog still showing so only one is on screen, and posts LevelUpShowEvent
     * before the new one appears. With SpanUtils each setForegroundColor colours the text appended
     * just before it, so only the level values and the amount are red. The second line is passed
     * as null when nextLevel is null or empty.
     */
    private fun showLevelUpDialog(level: String?, nextLevel: String?, nextLevelTx: String?) {
        if (levelUpPopup?.isShow == true) {
            levelUpPopup?.dismiss()
        }
        EventBus.getDefault().post(LevelUpShowEvent())
        levelUpPopup = XPopup.Builder(requireContext())
            .asCustom(
                LevelUpDialog(
                    requireContext(),
                    SpanUtils().apply {
                        append("您已升级为等级")
                        append(level ?: "")
                        setForegroundColor(Color.parseColor("#E20000"))
                    }.create(),
                    (nextLevel ?: "").takeIf { it.isNotEmpty() }?.let {
                        SpanUtils().apply {
                            append("到达等级")
                            append(it)
                            setForegroundColor(Color.parseColor("#E20000"))
                            append("可提现")
                            append(nextLevelTx ?: "")
                            setForegroundColor(Color.parseColor("#E20000"))
                            append("元")
                        }.create()
                    }
                )).also { it.show() }
    }

    /**
     * Lets the enclosing DPDramaSquareFragment refresh its withdraw level after a level change.
     * With any other parent, or none, nothing happens.
     */
    private fun notifyParentFragment() {
        if (parentFragment != null && parentFragment is DPDramaSquareFragment) {
            (parentFragment as DPDramaSquareFragment).refreshWithdrawLevel()
        }
    }


    /**
     * The adapter reads fenleiList at call time, so the same adapter serves again after
     * onFenleiLoaded notifies. Each title click selects the page at the same index.
     */
    private fun initIndicator() {
        commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fenleiList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view: JLCirclePagerTitleView = JLCirclePagerTitleView(context)
                view.text = fenleiList[index].name
                view.normalColor = Color.parseColor("#666666")
                view.selectedColor = Color.parseColor("#FFFFFF")
                view.setTextSize(16f)
                view.setOnClickListener(object : View.OnClickListener {
                    @SingleClickTrace
                    override fun onClick(it: View?) {
                        mDatabind.viewPager.setCurrentItem(index)
                    }
                })
                return view
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = WrapPagerIndicator(context)
                indicator.fillColor = Color.parseColor("#FE8934")
                return indicator
            }
        }
        // 10 dp converted to pixels is used as padding at both ends of the tab strip.
        val size = DensityUtil.dp2px(requireContext(), 10f)
        commonNavigator.setPadding(size, 0, size, 0)
        mDatabind.magicIndicator.navigator = commonNavigator
        IndicatorBindHelper.bind(mDatabind.magicIndicator, mDatabind.viewPager)
        // Looks up the navigator's internal HorizontalScrollView by the library's own id. If it is
        // not found, the nested-scrolling change and the scroll listener are both skipped.
        val view: HorizontalScrollView? =
            commonNavigator.findViewById(net.lucode.hackware.magicindicator.R.id.scroll_view)
        view?.let { it ->
            it.isNestedScrollingEnabled = false
        }
        view?.setOnScrollChangeListener { scrolledView, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(view, this, scrolledView, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    /**
     * Has two branches. The first runs on the first show of the day, and only when the config
     * enables it: it saves the date, starts login, and re-enters itself on both outcomes.
     * Otherwise it clears the first-enter flag, may open the configured new-user drama once, and
     * always requests the startup reward with type 1.
     */
    private fun goHomeFlow(callSite: Int) {
        // callSite only marks the call site in the log and does not change the flow.
        DebugLog.log("调用位置", "$callSite")
        // Missing config counts as not new (0) and as login not enabled (false).
        val isNew = AppConfigHolder.config?.userData?.isNew ?: 0
        val isFirstLogin = AppConfigHolder.config?.ad_ctrl_config?.is_first_logintoday_cp ?: false
        // The date is saved before login starts. The re-entrant calls from onSuccess/onFail depend
        // on isFirstShowToday to land in the else branch.
        if (isFirstLogin && mViewModel.isFirstShowToday()) {
            mViewModel.saveFirstShowDate()
            LoginFlow.login(mActivity, 10011, onSuccess = {
                goHomeFlow(10)
            }, onFail = {
                goHomeFlow(11)
            })
        } else {
            SpConfig.put("KEY_IS_FIRST_ENTER_DRAMA_HOME", false)
            val id =
                AppConfigHolder.config?.short_play_config?.newpeople_dramaId ?: ""
            // All three conditions must hold: this instance has not jumped yet, the user is new,
            // and a drama id is configured. Both guards are set before the request, so a failed
            // request is not retried.
            if (!autoSkipped && isNew == 1) {
                if (id.isNotEmpty()) {
                    if (!SpConfig.getBoolean(
                            "KEY_IS_AUTO_SKIPPED_DRAMA",
                            false
                        )
                    ) {
                        autoSkipped = true
                        SpConfig.put("KEY_IS_AUTO_SKIPPED_DRAMA", true)
                        mViewModel.requestUserAction(id,
                            RequestManagerFailKT({ bean: DramaUserActionBean? ->
                                if (bean != null) {
                                    DPDramaDetailFragment3.start(
                                        requireActivity(),
                                        bean.compilation_info?.compilationsId ?: "",
                                        0
                                    )
                                }
                            }, {}))
                    }
                }
            }
            // Runs whether or not the auto jump happened, and without an onDone callback.
            requestCkkkZjReward(1)
        }
    }

    /**
     * onDone is invoked on success and on failure alike, so callers waiting on it are never left
     * pending.
     */
    private fun requestCkkkZjReward(type: Int, onDone: (() -> Unit)? = null) {
        mViewModel.reportStartup(type, RequestManagerFailKT({ bean: ActiveReportingBean? ->
            handleActiveReporting(bean, "追剧奖励")
            onDone?.invoke()
        }, {
            onDone?.invoke()
        }))
    }

    /**
     * offscreenPageLimit 7 keeps up to seven pages on each side of the current one alive, so
     * switching between nearby categories does not rebuild them.
     */
    private fun initViewPager() {
        pageAdapter = DPDramaClassifyHomeFragmentPageAdapter(this)
        pageAdapter?.setTitles(fenleiList)
        mDatabind.viewPager.offscreenPageLimit = 7
        mDatabind.viewPager.adapter = pageAdapter
    }

    private fun addLifecycleObserver() {
        requireActivity().lifecycle.addObserver(mainActivityLifecycleObserver)
    }

    /**
     * Order matters: the result launcher must be registered while the fragment is being created,
     * and the indicator and pager must exist before category data arrives. The statistics listener
     * is added last, once everything its callbacks touch has been set up.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initDpEvent()
        // EventBus throws if a subscriber registers twice, hence the isRegistered check.
        EventBus.getDefault().takeIf { it.isRegistered(this).not() }
            ?.register(this)
        registerResultLauncher()
        initEmptyHook()
        initIndicator()
        initViewPager()
        addLifecycleObserver()
        // Both views are attached to this fragment before their listeners are set below.
        mDatabind.levelUpFloat.attach(this)
        mDatabind.navBar.attach(this)
        (mDatabind.contentLayout.layoutParams as CoordinatorLayout.LayoutParams)
            .also { it ->
                if (it.behavior is AppBarLayoutBehavior) {
                    (it.behavior as AppBarLayoutBehavior).also { behavior ->
                        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                                return true
                            }
                        })
                        behavior.setScrollListener(object : AppBarLayoutBehavior.AppBarScrollListener {

                            // The last-watch view appears on app-bar scroll only while firstLaunch
                            // is true. Closing it clears the flag, so later scrolls no longer show
                            // it.
                            override fun onScrolled() {
                                if (mViewModel.firstLaunch) {
                                    mDatabind.lastWatchView.showAt(1)
                                }
                            }

                            override fun onScrollEnd() {
                            }

                        })
                    }
                }
            }
        mDatabind.lastWatchView.setOnLastWatchListener(object : LastWatchView.LastWatchListener {

            override fun onClose(view: LastWatchView) {
                super.onClose(view)
                mViewModel.firstLaunch = false
                view.gone()
            }

            override fun onOpenDetail(bean: DramaBean?) {
                openDetail(bean)
            }

        })
        // Exposes this fragment to the layout's data-binding expressions.
        mDatabind.page = this
        mDatabind.levelUpFloat.setOnListener(object : LevelUpgradeAccFloatView.LevelUpListener {
            override fun onLevelUp(newLevel: String, nextLevel: String, nextLevelTx: String) {
                notifyParentFragment()
            }
        })
        Statistics.get().addListener(statisticsListener)
    }

    private fun initDpEvent() {

    }

    /**
     * Runs initDpEvent again once the init event reports success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDPInitEvent(event: DPInitEvent) {
        if (event.isSuccess) {
            initDpEvent()
        }
    }

    /**
     * Undoes the three registrations made in initView: statistics listener, activity lifecycle
     * observer and EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        Statistics.get().removeListener(statisticsListener)
        removeLifecycleObserver()
        EventBus.getDefault().takeIf { it.isRegistered(this) }
            ?.unregister(this)
    }

    /**
     * Requesting categories here drives fenleiLiveData, which createObserver wires to
     * onFenleiLoaded.
     */
    override fun initData() {
        super.initData()
        mViewModel.requestGetDramaFenlei()
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        mViewModel.fenleiLiveData.observe(viewLifecycleOwner) { bean: DramaFenleiBean? ->
            onFenleiLoaded(this, bean)
        }
        AppKT.instance.rewardStateEvent.observeInActivity(mActivity) { state: Int? ->
            onRewardStateChanged(this@DPDramaVideoFragment3, state)
        }

        mViewModel.redPacketLiveData.observe(viewLifecycleOwner) {
            handleRedPacket(this@DPDramaVideoFragment3, it)
        }
    }

    /**
     * A missing bean opens the detail with an empty id and episode 0. The result comes back
     * through resultLauncher to onActivityResult.
     */
    fun openDetail(bean: DramaBean?) {
        DPDramaDetailFragment3.startForResult(
            mActivity,
            bean?.id ?: "",
            bean?.current ?: 0,
            resultLauncher
        )
    }

    private fun onActivityResult(result: ActivityResult?) {
    }

    private fun initEmptyHook() {

    }

    /**
     * Handles only events of type 16000 with code NEW_USER_RED. It stores the new-user flag,
     * continues goHomeFlow(3) and requests active info, ignoring that result. The event is ignored
     * once the fragment is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(event: RewardEvent?) {
        if (isFragmentDestroy) return
        event?.let {
            if (event.type == 16000) {
                if (event.code == RewardCodes.NEW_USER_RED) {
                    ToastMkggHelper.show("恭喜获得剧集免费观看资格")
                    SpConfig.put("KEY_NEW_USER_RED", true)
                    goHomeFlow(3)
                    mViewModel.requestActiveInfo(RequestManagerFailKT({
                    }, {
                    }))
                }
            }
        }
    }

    /**
     * Page tracking pairs this pause with the view event logged in onResume under the same name.
     */
    override fun onPause() {
        super.onPause()
        PageTracker.getInstance().onPause(null, "shuajupage_view")
    }

    /**
     * Each resume reports a page show and a page view. The home flow is started only the first
     * time.
     */
    override fun onResume() {
        super.onResume()
        ActivityMonitor.markResumed(mActivity)
        PageTracker.getInstance().onPageShow(AppConstants.lastPageName, "shuajupage_show")
        PageTracker.getInstance().onPageView(null, "shuajupage_view")
        startHomeFlowOnce()
    }

    /**
     * Public, so other code can trigger the flow early; the flag still limits it to one run per
     * instance.
     */
    fun startHomeFlowOnce() {
        if (!homeFlowStarted) {
            homeFlowStarted = true
            goHomeFlow(1)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

}
