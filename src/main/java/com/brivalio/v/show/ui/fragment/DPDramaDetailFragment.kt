/*
 * Hosts a third-party short-drama player widget on a full-screen page and gates episodes behind an
 * unlock dialog, using HomePageBean data from the view model to decide which episode indices are
 * already open. On start the drama is parsed from arguments and the page waits for the SDK to
 * start, either at once or through an EventBus init event. It then fetches a starting index and
 * builds the widget into fl_container. The widget listener drives needUnlock, the pause overlay
 * and the reward player helper. The HomePageBean observer fills the unlocked set, settles any
 * block decision made before the data arrived, and configures the helper. Unlock and red-packet
 * rewards both end in a coin animation that re-requests the detail through the view model.
 */
package com.brivalio.v.show.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.GsonUtils
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.helper.ProfileTabHelper
import unnamed.ToastHelper2
import com.garrilix.common.manager.RedDialogManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.AddMoneyAnimBinding
import com.brivalio.v.show.databinding.FragmentDramaDetailBinding
import com.brivalio.v.show.plays.dialog.DPDramaSelectedDialog
import com.brivalio.v.show.ui.dialog.DramaCircleRedDialog
import com.brivalio.v.show.ui.dialog.DramaUnlockDialog
import com.brivalio.v.show.ui.view.DramaPlayerHelper
import com.brivalio.v.show.viewmodel.DPDramaDetailViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DPInitEvent
import unnamed.TaskScheduler
import unnamed.SimpleRunnable
import unnamed.DramaPlayerListener
import unnamed.SoundPlayer
import unnamed.PageTracker
import unnamed.GoldFlyHelper
import unnamed.DebugLog
import unnamed.RewardCalculator
import unnamed.RouterHelper
import unnamed.ActivityMonitor
import unnamed.ViewHeightHelper
import unnamed.setOnClick

/**
 * The lifecycle overrides below forward pause, resume, hidden and visibility changes to the SDK
 * widget's fragment and to the reward player helper, so both follow this page.
 */
class DPDramaDetailFragment : BaseDbFragment<DPDramaDetailViewModel, FragmentDramaDetailBinding>() {

    /** 是否需要解锁 */
    private var needUnlock: Boolean = false

    /** 剧集控件 */
    private var dramaWidget: IDPWidget? = null

    /** 播放辅助 */
    private var playerHelper: DramaPlayerHelper? = null

    /** 剧集数据 */
    private var drama: DPDrama? = null

    /** 暂停状态 */
    private var isPaused: Boolean = false

    /** 首页数据 */
    private var homeBean: HomePageBean? = null

    /** 缩放动画 */
    private var scaleAnim: ScaleAnimation? = null

    /** 解锁弹窗 */
    private var unlockPopup: BasePopupView? = null

    /** 解锁回调 */
    private var rewardCallback: IDPDramaListener.Callback? = null

    /** 记录剧集初始索引 */
    private var initialIndex: Int = -1

    /** 当前剧集索引 */
    private var dramaIndex: Int = 1

    /** 是否加载成功 */
    private var dramaLoaded: Boolean = false

    /** 是否需要检查奖励 */
    private var rewardCheckPending: Boolean = false

    /** 是否等待红包 */
    private var redPacketPending: Boolean = false

    //region 生命周期
    override fun onPause() {
        super.onPause()
        log("onPause")
        // The keep-screen-on flag is held only while resumed; clearing it here lets the device
        // sleep once the page leaves the foreground.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        PageTracker.getInstance().pageEnd(null, "jujibofang_view")
        // Both calls are null-safe. Before the widget or helper exist (SDK not started, home data
        // not yet loaded), pausing does nothing.
        dramaWidget?.fragment?.onPause()
        playerHelper?.pause()
    }

    /**
     * Mirrors onPause: page timing starts, the screen is kept on, and the widget and helper resume
     * with the host activity.
     */
    override fun onResume() {
        super.onResume()
        log("onResume")
        PageTracker.getInstance().pageStart(null, "jujibofang_view")
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        dramaWidget?.fragment?.onResume()
        playerHelper?.resume(mActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The widget and helper are released, then the EventBus registration made in initView is
        // removed. The isRegistered check covers the case where the SDK had already started and no
        // registration was made.
        dramaWidget?.destroy()
        playerHelper?.release()
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Forwarded so the widget's own fragment sees show and hide changes of this page.
        dramaWidget?.fragment?.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwarded so the widget's fragment gets the same visibility hint as this page.
        dramaWidget?.fragment?.setUserVisibleHint(isVisibleToUser)
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // Every HomePageBean emission goes through onHomeBeanLoaded, which refreshes the header
        // and settles any block check deferred by isNeedBlock.
        mViewModel.homeBeanLiveData().observe(this@DPDramaDetailFragment, Observer { bean ->
            onHomeBeanLoaded(bean)
        })
    }

    override fun initData() {
        mDatabind.apply {
            // A new DramaSelectPanel is handed to the binding as its click proxy; it carries the
            // unlock and episode-select actions.
            setClickProxy(DramaSelectPanel())
            setViewModel(mViewModel)
        }
        // The first detail request is issued here, independent of whether the SDK has started.
        requestDetail()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        arguments?.let {
            // The drama arrives as a JSON string under key_drama. A missing argument leaves drama
            // null, and later ids and indices fall back to 0.
            drama = it.getString("key_drama")?.let { data ->
                GsonUtils.fromJson(
                    data,
                    DPDrama::class.java
                )
            }
            drama?.let {
                // initialIndex remembers the requested episode, so the first isNeedBlock call
                // checks that index rather than the index the widget reports.
                initialIndex = it.index
            }
        }
        // If the SDK has already started, the widget is built now; otherwise the fragment
        // registers for a DPInitEvent and builds it from onDPInitEvent.
        if (DPSdk.isStartSuccess()) {
            initDramaData()
        } else {
            //初始化失败
            val eventBus = EventBus.getDefault()
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this@DPDramaDetailFragment)
            }
        }
        initClickEvents()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDPInitEvent(event: DPInitEvent) {
        // A failed init event is ignored, which leaves the page without a widget.
        if (event.isSuccess) {
            initDramaData()
        }
    }

    /**
     * Watches the widget's fragment lifecycle. On its first resume, and only then because of
     * resumedOnce, the SDK's own title and close views are hidden in that fragment's view.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        private var resumedOnce = false
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            if (resumedOnce) return
            resumedOnce = true

            dramaWidget?.fragment?.view?.let { view ->
                view.findViewById<View?>(R.id.ttdp_drama_detail_title)?.gone()
                view.findViewById<View?>(R.id.ttdp_drama_detail_close)?.gone()
            }
        }
    }

    /**
     * Builds the widget for drama.id at drama.index with playback starting at 0, bottom offset 42
     * and script tips margin 5, reporting to dramaListener. A missing drama gives id 0 and index
     * 0, and a null factory leaves dramaWidget null so nothing is attached.
     */
    private fun createDramaWidget() {
        //设置名称和描述信息
        updateTitleAndEpisode()

        //创建剧集控件
        dramaWidget = DPSdk.factory()?.createDramaDetail(
            DPWidgetDramaDetailParams.obtain().detailConfig(
                DPDramaDetailConfig.obtain("specific")
                    .bottomOffset(42)
                    .scriptTipsTopMargin(5)
                    .listener(dramaListener)
                    .adListener(null)
            ).id(drama?.id ?: 0).index(drama?.index ?: 0).currentDuration(0)
        )
        dramaWidget?.let {
            // The widget is created asynchronously in the fetchIndex callback, so the fragment may
            // already be destroyed by then; the widget is then destroyed at once.
            if (isFragmentDestroy) {
                it.destroy()
                return
            }
            // commitNowAllowingStateLoss attaches the widget fragment synchronously and does not
            // throw after state has been saved, so the observer on the next step is added to an
            // already attached fragment.
            childFragmentManager.beginTransaction().run {
                replace(R.id.fl_container, it.fragment)
                commitNowAllowingStateLoss()
            }
            it.fragment.lifecycle.addObserver(lifecycleObserver)
            // The same title and close ids are also looked up in this fragment's own view.
            view?.run {
                findViewById<TextView>(R.id.ttdp_drama_detail_title)?.gone()
                findViewById<ImageView>(R.id.ttdp_drama_detail_close)?.gone()
            }
        }
    }

    private fun initDramaData() {
        // The widget is built only once. After the fetchIndex callback sets dramaLoaded, a later
        // call, for example from a DPInitEvent, returns here.
        if (dramaLoaded) return
        //获取初始剧集索引
        mViewModel.fetchIndex(drama?.id ?: 0L) { index ->
            drama?.index = index
            // The fetched index overwrites both drama.index and initialIndex, so the first block
            // check uses that index. With no drama, initialIndex becomes -1 and the widget's
            // reported index is used instead.
            initialIndex = drama?.index ?: -1
            createDramaWidget()
            dramaLoaded = true
        }
    }

    /**
     * SDK widget callbacks. isNeedBlock and showAdIfNeeded form the unlock handshake, and the
     * play, pause and continue callbacks keep ivPause, isPaused and the helper state in step with
     * needUnlock.
     */
    private val dramaListener = object : IDPDramaListener {
        // Decides whether the episode is locked. Example: initialIndex 5 with ji_shu {1,2,3} gives
        // dramaIndex 5 and needUnlock true, so the overlay shows and the helper gets state 0; with
        // ji_shu {1..5} it returns false.
        override fun isNeedBlock(dpDrama: DPDrama?, index: Int, extra: MutableMap<String, Any>?): Boolean {
            dramaIndex = if (initialIndex != -1) {
                initialIndex
            } else {
                index
            }
            // Without home data the episode is blocked for now and rewardCheckPending is set;
            // onHomeBeanLoaded repeats the check later. initialIndex is not cleared on this path,
            // so dramaIndex keeps the requested episode.
            if (homeBean == null) {
                rewardCheckPending = true
                return true
            }
            // A null ji_shu counts as nothing unlocked.
            homeBean?.ji_shu?.let {
                needUnlock = !it.contains(dramaIndex)
            } ?: kotlin.run { needUnlock = true }
            if (needUnlock) {
                mDatabind.ivPause.visible()
                isPaused = true
                playerHelper?.setState(0)
            }
            // 每次使用后清除
            initialIndex = -1
            return needUnlock
        }

        override fun onDPClose() {
            super.onDPClose()
            log("onDPClose")
        }

        // Copies the new episode's fields from extra into the shared drama, pushes it to the view
        // model and refreshes the bottom title and episode text.
        override fun onDPPageChange(
            index: Int,
            extra: MutableMap<String, Any>?
        ) {
            super.onDPPageChange(index, extra)
            log("onDPPageChange:${extra?.toString()}")
            drama?.run {
                // The casts expect drama_id as Long, status and index as Int, and title and
                // cover_image as String.
                id = extra?.get("drama_id") as Long
                title = extra?.get("title") as String
                coverImage = extra.get("cover_image") as String
                status = extra?.get("status") as Int
                this.index = extra.get("index") as Int
            }
            mViewModel.updateDrama(drama)
            updateTitleAndEpisode()
        }

        override fun onDPRequestFail(
            code: Int,
            msg: String?,
            extra: MutableMap<String, Any>?
        ) {
            super.onDPRequestFail(code, msg, extra)
            log("onDPRequestFail:${extra?.toString()}")
        }

        override fun onDPRequestStart(extra: MutableMap<String, Any>?) {
            super.onDPRequestStart(extra)
            log("onDPRequestStart:${extra?.toString()}")
        }

        override fun onDPRequestSuccess(data: MutableList<MutableMap<String, Any>>?) {
            super.onDPRequestSuccess(data)
            // The pause overlay is shown on every successful page request; play or continue hides
            // it again for unlocked episodes.
            mDatabind.ivPause.visible()
            data?.forEach {
                Log.d(TAG, "onDPRequestSuccess:${it}")
            }
        }

        override fun onDPSeekTo(position: Int, index: Long) {
            super.onDPSeekTo(position, index)
            // Seeking on a locked episode brings up the unlock dialog.
            if (needUnlock) {
                showUnlockDialog()
            }
            log("onDPSeekTo:")
        }

        override fun onDPVideoCompletion(extra: MutableMap<String, Any>?) {
            super.onDPVideoCompletion(extra)
            log("onDPVideoCompletion:${extra?.toString()}")
        }

        override fun onDPVideoContinue(extra: MutableMap<String, Any>?) {
            super.onDPVideoContinue(extra)
            // Continuing marks the page unpaused and sets helper state 1 even on a locked episode.
            // In that case the overlay stays visible and the log line is skipped.
            isPaused = false
            playerHelper?.setState(1)

            if (needUnlock) {
                mDatabind.ivPause.visible()
                return
            } else {
                mDatabind.ivPause.gone()
            }

            log("onDPVideoContinue:${extra?.toString()}")
        }

        override fun onDPVideoOver(extra: MutableMap<String, Any>?) {
            super.onDPVideoOver(extra)
            log("onDPVideoOver:${extra?.toString()}")
        }

        override fun onDPVideoPause(extra: MutableMap<String, Any>?) {
            super.onDPVideoPause(extra)
            // Pausing always sets isPaused and helper state 0; updatePlayerView reads isPaused
            // before restarting the helper.
            if (needUnlock) {
                mDatabind.ivPause.visible()
            }
            isPaused = true
            playerHelper?.setState(0)
            log("onDPVideoPause:${extra?.toString()}")
        }

        override fun onDPVideoPlay(extra: MutableMap<String, Any>?) {
            super.onDPVideoPlay(extra)
            // A locked episode keeps the overlay and returns before progress is recorded or the
            // helper set to 1.
            if (needUnlock) {
                mDatabind.ivPause.visible()
                return
            }
            extra?.run {
                if (isNotEmpty()) {
                    // Values are passed through toString, so a missing key is sent as the text
                    // "null".
                    val drama_id = this["drama_id"].toString()
                    val index = this["index"].toString()
                    mViewModel.recordDramaProgress(drama_id, index)
                }
            }

            mDatabind.ivPause.gone()
            isPaused = false
            playerHelper?.setState(1)
            log("onDPVideoPlay:${extra?.toString()}")
        }

        override fun showAdIfNeeded(
            drama: DPDrama?,
            callback: IDPDramaListener.Callback?,
            extra: MutableMap<String, Any>?
        ) {
            // The SDK hands over a callback to call once the episode is unlocked. It is kept in
            // rewardCallback and called from the unlock dialog result or from onHomeBeanLoaded.
            // Without home data, no dialog opens here and the deferred check decides later.
            this@DPDramaDetailFragment.rewardCallback = callback
            if (homeBean == null) {
                return
            }
            showUnlockDialog()
        }
    }

    private fun onHomeBeanLoaded(bean: HomePageBean) {
        // Applies fresh home data. It updates the header amounts (units default to 元 and 个),
        // starts or releases the reward helper, opens the free episodes, then resolves any pending
        // block check.
        if (isFragmentDestroy) return
        homeBean = bean
        mDatabind.topGoldYb.run {
            goldText.text = bean.gold.toString() + (bean.gold_dan_wei ?: "元")
            ybText.text = bean.ybgold.toInt().toString() + (bean.ybgold_dan_wei ?: "个")
        }
        // Elvis binds tighter than >=, so a null zqj_num counts as 0. The helper is kept when
        // zqj_time and zqj_num are both zero or more; a negative value in either releases it.
        if (bean.zqj_time >= 0 && homeBean?.zqj_num ?: 0 >= 0) {
            updatePlayerView()
        } else {
            playerHelper?.release()
        }
        // Free episodes are added to ji_shu. A count of 3 adds 1, 2 and 3 where absent; zero or a
        // negative count adds nothing, and a null ji_shu stays null.
        val count = bean.duanju_mianfei_num
        if (count > 0) {
            for (i in 1..count) {
                if (homeBean?.ji_shu?.contains(i) == false) {
                    homeBean?.ji_shu?.add(i)
                }
            }
        }
        // Runs the block check deferred by isNeedBlock against the stored dramaIndex. Locked opens
        // the unlock dialog; unlocked calls onDramaRewardArrived on the stored callback and closes
        // any open unlock popup.
        if (rewardCheckPending) {
            rewardCheckPending = false
            homeBean?.ji_shu?.let {
                needUnlock = !it.contains(dramaIndex)
            } ?: kotlin.run { needUnlock = true }
            if (needUnlock) {
                showUnlockDialog()
            } else {
                rewardCallback?.onDramaRewardArrived()
                unlockPopup?.dismiss()
            }
        }
    }

    /**
     * Creates the helper once; of its listener methods only onCheck does work. While the unlock
     * popup is showing, the red packet is deferred through redPacketPending until unlock
     * completes; otherwise the red packet dialog opens.
     */
    private fun updatePlayerView() {
        if (homeBean == null) return
        if (playerHelper == null) {
            playerHelper = DramaPlayerHelper(mActivity, object : DramaPlayerListener {
                override fun onReady() {
                }

                override fun onProgress(progress: Int) {
                }

                override fun onCheck() {
                    val popupShow = unlockPopup?.isShow ?: false
                    if (popupShow) {
                        redPacketPending = true
                        return
                    }
                    showDramaRedDialog()
                }

                override fun onIdle() {
                }
                override fun onStart() {
                }

                override fun onStop() {
                }
            })
        }
        // A helper in state -1 is bound to the current home data and set to 1 unless the video is
        // paused. From states 3 or 4 it is set to 1 only when not paused, and other states are
        // left alone. Example: showDramaRedDialog sets -1, so the next call here rebinds it.
        if (playerHelper?.state == -1) {
            playerHelper?.bind(homeBean)
            if (!isPaused) {
                playerHelper?.setState(1)
            }
        } else if (!isPaused && (playerHelper?.state == 3 || playerHelper?.state == 4)) {
            playerHelper?.setState(1)
        }
    }

    private fun initStatusBar() {
        // Makes the status bar transparent and gives flStatusBar the status bar height, so the
        // content starts below it.
        ActivityMonitor.setTransparent(activity)
        mDatabind.flStatusBar.apply {
            ViewHeightHelper.setHeight(this, ActivityMonitor.getStatusBarHeight(activity))
        }
    }

    companion object {
        private val TAG = DPDramaDetailFragment::class.java.simpleName

        /**
         * Messages go to DebugLog under the class-name tag; a null message logs as "null".
         */
        fun log(message: String?) {
            DebugLog.log(TAG, "$message")
        }
    }

    //region 底部面板事件
    inner class DramaSelectPanel {

        /**
         * Holds the most recent select dialog; each showSelectDialog call replaces it with a new
         * instance.
         */
        private var dialog: DPDramaSelectedDialog? = null

        /**
         * 解锁剧集
         */
        fun onUnlockRequested() {
            // Opens the unlock dialog only when the current episode is locked; otherwise a tap
            // does nothing.
            if (needUnlock) {
                showUnlockDialog()
            }
        }

        /**
         * 选集弹窗
         */
        fun showSelectDialog() {
            dialog = DPDramaSelectedDialog()
            // The dialog receives the drama (or an empty DPDrama), the unlocked set (or an empty
            // one) and dramaIndex.
            dialog?.setData(
                drama ?: DPDrama(),
                homeBean?.ji_shu ?: emptySet(), dramaIndex
            )
            dialog?.setOnSelectListener(object : DPDramaSelectedDialog.OnSelectListener {
                // Picking an episode closes the dialog, stores the index in initialIndex so the
                // next isNeedBlock checks it, and asks the widget to jump there. Choosing the
                // current episode while it is locked also opens the unlock dialog.
                override fun onSelect(index: Int) {
                    dialog?.dismissAllowingStateLoss()
                    if (index == drama?.index && needUnlock) {
                        //需要解锁
                        showUnlockDialog()
                    }
                    initialIndex = index
                    dramaWidget?.setCurrentDramaIndex(index)
                }
            })
            dialog?.let {
                if (!it.isAdded) {
                    it.show(childFragmentManager, "DPDramaSelectedDialog")
                } else {
                    childFragmentManager.beginTransaction().run {
                        replaceFragment(it)
                        commitNowAllowingStateLoss()
                    }
                }
            }
        }
    }
    //endregion

    /**
     * 显示解锁弹窗
     */
    @SuppressLint("SetTextI18n")
    private fun showUnlockDialog() {
        // Shows the unlock dialog with the drama, the unlocked set, lock_num, its label and
        // ling_qu_red. The result callback clears needUnlock, merges the returned episodes into
        // ji_shu, notifies the SDK callback, shows a toast with lock_num and plays the coin
        // animation for the returned gold.
        PageTracker.getInstance().track(AppConstants.instance, "shuajuunlockpopup_show")
        unlockPopup = DramaUnlockDialog.show(
            mActivity,
            drama,
            homeBean?.ji_shu ?: LinkedHashSet(),
            homeBean?.lock_num ?: 0,
            homeBean?.lock_num_str ?: "",
            homeBean?.ling_qu_red ?: ""
        ) {
            this.needUnlock = false
            homeBean?.run {
                // A null ji_shu on either side adds nothing.
                ji_shu?.addAll(it.jiShu ?: setOf())
            }
            //通知已解锁
            this.rewardCallback?.onDramaRewardArrived()
            ToastHelper2.showToast("成功解锁${homeBean?.lock_num}集剧情!")
            //播放动画
            mDatabind.addMoneyAnim.run {
                goldText.setText("+" + it.gold)
                ybText.setText("+" + it.yb)
                playRewardAnimationFor(it.gold)
            }
            // A red packet that onCheck deferred while this popup was open is shown now.
            if (redPacketPending) {
                redPacketPending = false
                showDramaRedDialog()
            }
        }
    }

    private fun updateFloatingRewardView(itemView: AddMoneyAnimBinding, imgHeight: Float) {
        // Flies one gold icon and one yb icon from the animation layer toward the header's goldTv
        // and ybTv. The destroy check matters because this runs from posted callbacks.
        if (isFragmentDestroy) return
        GoldFlyHelper.fly(itemView.goldIcon, view?.findViewById<TextView>(R.id.goldTv), mActivity, itemView.addAnimLay, imgHeight)
        GoldFlyHelper.fly(itemView.ybIcon, view?.findViewById<TextView>(R.id.ybTv), mActivity, itemView.addAnimLay, imgHeight)
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitleAndEpisode() {
        mDatabind.dramaDetailBottom.run {
            // scriptName is blanked on every refresh. Example: index 3, total 20 and status 0 give
            // 第3集 | 共20集 已完结; any other status gives 未完结.
            drama?.scriptName = ""
            titleText.text = drama?.title ?: ""
            episodeText.text = "第${drama?.index ?: 0}集 | 共${drama?.total ?: 0}集 " +
                    if (drama?.status == 0) "已完结" else "未完结"
        }
    }

    private fun playRewardAnimationFor(num: String?) {
        mDatabind.addMoneyAnim.run {
            addAnimLay.visible()
            addAnimContentLay.visible()
            animRedLay.visible()
            animYbLay.visible()
            // num is parsed with toInt, and null counts as 0. calcCount turns it into the number
            // of flights, which start 200 ms apart beginning at 0.
            val count = RewardCalculator.calcCount(num?.toInt() ?: 0)
            var delay = 0
            for (i in 0 until count) {
                addAnimLay.postDelayed({
                    updateFloatingRewardView(this, 1f)
                }, delay.toLong())
                delay += 200
            }
            // 1000 ms. the reward sound plays at 900 ms. The cleanup task runs at delay +
            // 1000, so 1600 ms for a count of 3.
            val duration = 1f * 1000
            TaskScheduler.schedule(object : SimpleRunnable() {
                override fun run() {
                    SoundPlayer.getInstance().play()
                }
            }, (duration * 0.9).toLong())
            // After the last flight plus the duration, the content layer is hidden, the detail is
            // re-requested, and the red packet and yb header blocks pulse.
            TaskScheduler.schedule(object : SimpleRunnable() {
                override fun run() {
                    if (isFragmentDestroy) return
                    view?.findViewById<FrameLayout?>(R.id.addAnimContentLay)?.gone()
                    val redEnvelope = view?.findViewById<ConstraintLayout?>(R.id.redPacketTxLay)
                    val gold = view?.findViewById<ConstraintLayout?>(R.id.ybTxLay)
                    requestDetail()
                    playScaleAnimation(redEnvelope)
                    playScaleAnimation(gold)
                }
            }, (delay + duration).toLong())
        }
    }

    private fun playScaleAnimation(view: View?) {
        if (isFragmentDestroy) return
        // One ScaleAnimation is created lazily and reused by every call: from 1.0 to 1.1 around
        // the view's centre over 200 ms, with no repeat.
        view?.run {
            if (scaleAnim == null) {
                scaleAnim = ScaleAnimation(
                    1f, 1.1f, 1f, 1.1f, //初始和最终大小
                    Animation.RELATIVE_TO_SELF, 0.5f, //中心点距离左边的距离占View的比例0.5
                    Animation.RELATIVE_TO_SELF, 0.5f //中心点距离顶部的距离占View的比例0.5
                )
            }
            scaleAnim?.run {
                repeatCount = 0
                duration = 200
            }
            startAnimation(scaleAnim)
        }
    }

    private fun requestDetail() {
        // A missing drama requests id "0".
        mViewModel.fetchDetail((drama?.id ?: 0L).toString())
    }

    private fun initClickEvents() {
        mDatabind.topGoldYb.run {
            ivBack.setOnClick {
                mActivity?.finish()
            }
            // Both withdraw buttons open MainActivity, close this page and set the shared tab to
            // ProfileTabHelper's default tab. selectedPage is 0 for the gold button and 1 for the
            // yb button.
            stvGoWithdraw.setOnClick {
                RouterHelper.navigate("/library_mvvm/MainActivity")
                mActivity?.finish()
                appViewModel().selectedTab.value = ProfileTabHelper.defaultTab()
                appViewModel().selectedPage.value = 0
            }
            stvYbGoWithdraw.setOnClick {
                RouterHelper.navigate("/library_mvvm/MainActivity")
                mActivity?.finish()
                appViewModel().selectedTab.value = ProfileTabHelper.defaultTab()
                appViewModel().selectedPage.value = 1
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDramaRedDialog() {
        PageTracker.getInstance().track(AppConstants.instance, "shuajuzqhb_show")
        // The SDK fragment is paused while the red packet dialog is up. The first lambda gets gold
        // and yb, sets the helper to -1 and plays the reward animation; the second lambda resumes
        // the widget's fragment.
        dramaWidget?.fragment?.onPause()
        RedDialogManager.prepare()
        DramaCircleRedDialog.show(mActivity, { gold, yb ->
            playerHelper?.setState(-1)
            //播放动画
            mDatabind.addMoneyAnim.run {
                goldText.setText("+" + gold)
                ybText.setText("+" + yb)
                playRewardAnimationFor(gold)
            }
        }, {
            dramaWidget?.fragment?.onResume()
        })
    }
}
