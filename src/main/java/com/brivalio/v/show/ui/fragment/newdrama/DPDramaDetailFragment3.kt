/*
 * Hosts a short-drama player page: the drama id and starting episode come in as fragment
 * arguments, and the view model's user-action data decides which episodes are unlocked. Each
 * emission of that data rebuilds the player fragment inside fl_container. The player calls back
 * through dramaListener, which checks each episode against the unlocked set, spends a remaining
 * unlock count or opens the unlock popup, and keeps the episode labels in step with page changes.
 * The unlock popup leads either to a direct unlock or to a rewarded ad, after which the ad's
 * unlock allowance is added and the episode unlocked. needBlock, currentIndex and the saved reward
 * callback are the shared state tying the listener, the episode selector and the unlock paths
 * together.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.bean.drama.DramaBean
import com.garrilix.common.bean.drama.DramaUserActionBean
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentDramaDetail3Binding
import com.brivalio.v.show.plays.dialog.DPDramaSelectedDialog3
import com.brivalio.v.show.ui.dialog.DramaIaaUnlockDialog
import com.brivalio.v.show.ui.dialog.LoadingDialog
import com.brivalio.v.show.ui.util.AdResultCallback
import com.brivalio.v.show.ui.view.DramaPlayerView
import com.brivalio.v.show.ui.view.JLWithdrawLevelView
import com.brivalio.v.show.ui.view.LevelUpgradeAccFloatView
import com.brivalio.v.show.viewmodel.DPDramaDetailViewModel3
import com.brivalio.v.utils.VideoShowUtil
import unnamed.ActivityMonitor
import unnamed.AppConfigHolder
import unnamed.DebugLog
import unnamed.DensityUtil
import unnamed.DramaPlayHelper
import unnamed.DramaPlayParams
import unnamed.DramaPlayerController
import unnamed.DramaPlayerFactory
import unnamed.LoginFlow
import unnamed.PageTracker
import unnamed.PaddingHelper
import unnamed.ToastHelper2

class DPDramaDetailFragment3 : BaseDbFragment<DPDramaDetailViewModel3, FragmentDramaDetail3Binding>() {

    /**
     * Created lazily by showLoading and reused for every later loading state; dismissLoading only
     * hides it.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Set once by loadDramaDetail, so the detail fetch runs at most once per fragment instance,
     * however many times playback starts.
     */
    private var requestSent = false

    private var dramaPlayerView: DramaPlayerView? = null
    private var dramaBean: DramaBean? = null

    /**
     * Whether the episode last checked by isNeedBlock is locked; the selector and
     * showUnlockDialogForCurrent open the unlock popup only while it is true.
     */
    private var needBlock = false
    /**
     * Set by the selector to the chosen index and reset to -1 by isNeedBlock.
     */
    private var selectedIndex = 0

    /**
     * Bound to the layout as its controller in initData, so its methods are called from the
     * layout's bindings.
     */
    inner class DramaSelectorController {

        private var selectedDialog: DPDramaSelectedDialog3? = null

        /**
         * A new dialog is built on every call. It is seeded with the drama, the unlocked episode
         * indices from the latest user action (an empty set when none has arrived) and the index
         * the player last checked.
         */
        fun showSelectedDialog() {
            selectedDialog = DPDramaSelectedDialog3()
            val unlockedEpisodes = mViewModel.userActionLiveData.value?.ji_shu?.toSet()
            selectedDialog?.setData(
                dramaBean ?: DramaBean(),
                unlockedEpisodes ?: emptySet(),
                currentIndex, true
            )
            selectedDialog?.setOnSelectListener(object : DPDramaSelectedDialog3.OnSelectListener {
                override fun onSelect(index: Int) {
                    selectedDialog?.dismissAllowingStateLoss()
                    // Choosing the episode that is already current does not make the player
                    // re-check it, so the unlock popup is opened here when that episode is locked;
                    // playIndex still runs afterwards either way.
                    if (index == dramaBean?.current) {
                        if (needBlock) {
                            showUnlockDialog(index)
                        }
                    }
                    selectedIndex = index
                    playerController?.playIndex(index)
                }
            })
            // A freshly created dialog is not added yet, so with the new instance assigned above
            // the show call in the else branch is the path taken, under the given tag.
            if (selectedDialog == null || selectedDialog?.isAdded == true) {
                val transaction = childFragmentManager.beginTransaction()
                replaceFragment(selectedDialog!!)
                transaction.commitNowAllowingStateLoss()
            } else {
                selectedDialog?.show(childFragmentManager, "DPDramaSelectedDialog")
            }
        }

        fun finishActivity() {
            requireActivity().finish()
        }

        /**
         * Does nothing unless the last isNeedBlock check found the episode locked.
         */
        fun showUnlockDialogForCurrent() {
            if (!needBlock) return
            showUnlockDialog(currentIndex)
        }

        fun onDetached() {
        }
    }

    companion object {
        /**
         * Log tag taken from the class's simple name; logDebug sends messages through DebugLog
         * with it.
         */
        private val TAG: String = DPDramaDetailFragment3::class.java.simpleName
        fun logDebug(msg: String?) {
            DebugLog.log(TAG, msg.toString())
        }

        /**
         * Opens this fragment inside BaseReplaceFragmentActivity, passing the drama id and
         * starting episode under the same argument keys that initView reads; the launcher receives
         * the activity result.
         */
        fun startForResult(
            activity: Activity,
            dramaId: String,
            current: Int,
            launcher: ActivityResultLauncher<Intent>?
        ) {
            BaseReplaceFragmentActivity.startFragmentForResult(
                DPDramaDetailFragment3(),
                activity,
                bundleOf(
                    "key_drama_id" to dramaId,
                    "key_drama_current" to current
                ),
                launcher
            )
        }

        /**
         * Same launch as startForResult, but without waiting for a result.
         */
        fun start(activity: Activity, dramaId: String, current: Int) {
            BaseReplaceFragmentActivity.startFragment(
                DPDramaDetailFragment3(),
                activity,
                bundleOf(
                    "key_drama_id" to dramaId,
                    "key_drama_current" to current
                )
            )
        }
    }

    /**
     * The reward callback handed over by the player in showAdIfNeeded; unlockDrama calls it after
     * a successful unlock so the player learns the episode is available.
     */
    private var dramaCallback: DramaPlayHelper.RewardCallback? = null
    private val dramaListener = object : DramaPlayHelper {
        // Called by the player before an episode plays. An index missing from ji_shu counts as
        // locked, so ji_shu {0,1,2} with index 3 returns true. The call also records the index as
        // currentIndex and clears selectedIndex, so both reflect the player's latest check.
        override fun isNeedBlock(
            v: Any?,
            index: Int,
            params: Map<String, Any>?
        ): Boolean {
            currentIndex = index
            val userAction: DramaUserActionBean? = mViewModel.userActionLiveData.value
            val unlockedEpisodes: Set<Int> = userAction?.ji_shu ?: emptySet()
            Log.d(TAG, "isNeedBlock() called with: unlockedEpisodes = $unlockedEpisodes, index = $index tempCurrentIndex=${index}")
            val islock = unlockedEpisodes.indexOf(index) == -1
            val isHaveUnlockNum = (userAction?.shengyu_lock_num ?: 0) > 0

            needBlock = islock
            Log.d(TAG, "isNeedBlock3() called with:currentNeedBlock=$needBlock, islock = $islock, isHaveUnlockNum = $isHaveUnlockNum")
            selectedIndex = -1
            return needBlock
        }

        override fun showAdIfNeeded(
            v: Any?,
            index: Int,
            callback: DramaPlayHelper.RewardCallback?,
            params: Map<String, Any>?
        ) {
            dramaCallback = callback
            // Without user-action data nothing happens beyond storing the callback.
            val value = mViewModel.userActionLiveData.value ?: return
            // A remaining unlock count is spent directly, without the popup. On success the local
            // count and unlocked set are updated by hand, so the next isNeedBlock already sees the
            // episode as open. For example, a count of 2 becomes 1 and the index joins ji_shu.
            if (value.shengyu_lock_num > 0) {
                showLoading("正在解锁...")
                mViewModel.unlockEpisode(
                    dramaBean?.id ?: "",
                    index,
                    RequestManagerFailKT(
                        {
                            dismissLoading()
                            value.shengyu_lock_num--
                            value.ji_shu?.add(index)
                            callback?.onDramaRewardArrived()
                            showDebugInfo()
                        },
                        {
                            dismissLoading()
                            ToastHelper2.showToast("解锁失败")
                        }
                    )
                )
            } else {
                // With no unlocks left, the user has to choose a path in the unlock popup.
                showUnlockDialog(index)
            }
        }

        override fun onDataLoaded(dramaList: List<Map<String, Any>>?) {
            super.onDataLoaded(dramaList)
            // The player has its data, so the page state layout swaps its loading view for the
            // content.
            mDatabind.state.showContent()
        }

        override fun onVideoPlay(params: Map<String, Any>?) {
            super.onVideoPlay(params)
            // Every play start restarts the ten-second timer for the one-time detail fetch.
            scheduleDelayedLoad()
            Log.d(TAG, "onDPVideoPlay() called with: map = $params")
            // Reporting uses the dramaId and position entries of the player's params; a null or
            // empty map skips it.
            if (params?.isNotEmpty() == true) {
                val dramaId = params["dramaId"]
                val position = params["position"].toString()
                mViewModel.reportVideoPlay(dramaId.toString(), position)
            }
            isPaused = false
            // Passes 1 here and 0 in onVideoPause, alongside the isPaused flag.
            dramaPlayerView?.setPlayerState(1)
            logDebug("onDPVideoPlay:${params.toString()}")
        }

        override fun onVideoPause(params: Map<String, Any>?) {
            Log.d(TAG, "onDPVideoPause() called with: map = $params")
            super.onVideoPause(params)
            isPaused = true
            dramaPlayerView?.setPlayerState(0)
            logDebug("onDPVideoPause:${params.toString()}")
        }

        override fun onVideoStop(params: Map<String, Any>?) {
            super.onVideoStop(params)
        }

        override fun onDataError(errorCode: Int, errorMsg: String?, errorParams: Map<String, Any>?) {
            super.onDataError(errorCode, errorMsg, errorParams)
            // Shows the error state, whose refresh handler from initData reloads the drama.
            mDatabind.state.showError()
        }

        override fun onVideoReady(params: Map<String, Any>?) {
            super.onVideoReady(params)
        }

        // The player's position is stored as the drama's current episode, pushed to the view model
        // and shown in the labels, so dramaBean.current follows swipes.
        override fun onPageChange(position: Int, params: Map<String, Any>?) {
            Log.d(TAG, "onDPPageChange() called with: position = $position, params = $params")
            super.onPageChange(position, params)
            dramaBean?.apply {
                current = position
            }
            mViewModel.updateDramaBean(dramaBean)
            updateDramaInfo()
        }

        // When an episode finishes, the controller is asked to play the index after its own
        // currentDramaIndex, or index 1 when it reports none.
        override fun onVideoCompletion(params: Map<String, Any>?) {
            super.onVideoCompletion(params)
            val current = params?.get("position") as? Int ?: 0
            val total = params?.get("total") as? Int ?: 0
            Log.d(TAG, "onDPVideoCompletion() called with: params = $params")
            // 播放完成，自动跳转到下一集
            playerController?.playIndex((playerController?.currentDramaIndex ?: 0) + 1, true)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // Each user-action emission drives onUserActionChanged, which rebuilds the player; error
        // codes switch the page to its error state.
        mViewModel.userActionLiveData.observe(this) { userAction->
            onUserActionChanged(userAction)
        }
        mViewModel.errorLiveData.observe(this) { code ->
            showStateError(code)
        }
    }

    /**
     * Only hides the dialog, so showLoading can show the same instance again.
     */
    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Binds the selector controller and view model to the layout, then keeps the page in its
     * loading state until the player reports data or an error.
     */
    override fun initData() {
        mDatabind.controller = DramaSelectorController()
        mDatabind.viewModel = mViewModel
        mDatabind.state.onRefresh {
            // When current is 0 (argument absent or first episode), the view model is first asked
            // for the drama data, and the index it returns replaces current before the drama
            // loads; otherwise loading starts at once.
            if (dramaBean?.current == 0) {
                mViewModel.requestDramaData(dramaBean?.id ?: "") { index ->
                    dramaBean?.current = index
                    loadDramaData()
                }
            } else {
                loadDramaData()
            }
        }
        mDatabind.state.showLoading()
    }

    private fun loadDramaData() {
        // A null id is sent as "0".
        mViewModel.loadDrama((dramaBean?.id ?: 0).toString())
    }

    /**
     * 显示状态错误
     * @param code
     */
    private fun showStateError(code: String?) {
        mDatabind.state.showError()
    }

    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarPadding()
        // Missing arguments fall back to an empty id and episode 0.
        val dramaId = arguments?.getString("key_drama_id") ?: ""
        val current = arguments?.getInt("key_drama_current", 0) ?: 0
        // An existing dramaBean is kept; only its id and current episode are overwritten from the
        // arguments.
        if (dramaBean == null) {
            dramaBean = DramaBean()
        }
        dramaBean!!.id = dramaId
        dramaBean!!.current = current

        // A level-up reported by levelUpView refreshes the withdraw level view. That view's
        // visibility in turn pauses or resumes playback through withdrawLevelListener.
        mDatabind.withdrawLevelView.update(this)
        mDatabind.withdrawLevelView.setOnListener(withdrawLevelListener)
        mDatabind.levelUpView.attach(this)
        mDatabind.levelUpView.setOnListener(object : LevelUpgradeAccFloatView.LevelUpListener {
            override fun onLevelUp(newLevel: String, nextLevel: String, nextLevelTx: String) {
                mDatabind.withdrawLevelView.update()
            }
        })
        // playerLayout follows this fragment's lifecycle.
        mDatabind.playerLayout.bindLifecycle(this)
    }

    /**
     * 应用透明状态栏和内边距
     */
    private fun applyStatusBarPadding() {
        // The status bar is made transparent, so flStatusBar gets top padding equal to the status
        // bar height to keep content below it.
        ActivityMonitor.setTransparent(activity)
        PaddingHelper.setPaddingTop(
            mDatabind.flStatusBar,
            ActivityMonitor.getStatusBarHeight(activity)
        )
    }

    /**
     * Hides any showing dialog and creates the dialog on first use. It is made non-cancelable, so
     * back presses and outside touches cannot close it while a request runs.
     */
    override fun showLoading(message: String) {
        dismissLoading()
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext())
            loadingDialog?.setCancelable(false)
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        if (loadingDialog?.isShowing == true) return
        loadingDialog?.show()
    }

    /**
     * UserActionBean更新回调
     * 用于剧集详情页面回调
     * @param userAction
     */
    private fun onUserActionChanged(userAction: DramaUserActionBean?) {
        // Data can arrive after the fragment is gone, in which case it is ignored.
        if (isFragmentDestroy()) return
        // The first duanju_mianfei_num episodes are free: indices 0 until that number are added to
        // ji_shu when missing. For example, 3 adds 0, 1 and 2, so isNeedBlock never blocks them.
        isSvip = userAction?.is_svip_drama == 1
        (userAction?.duanju_mianfei_num ?: 0).let { duanju_mianfei_num: Int ->
            if (duanju_mianfei_num > 0) {
                for (i in 0 until duanju_mianfei_num) {
                    if (userAction?.ji_shu?.indexOf(i) == -1) userAction.ji_shu?.add(i)
                }
            }
        }
        // Copies the drama metadata onto dramaBean, which relies on initView having created it.
        userAction?.compilation_info?.apply {
            dramaBean!!.title = title
            dramaBean!!.classifyId = classifyId
            dramaBean!!.compositeRating = compositeRating
            dramaBean!!.coverImgUrl = coverImgUrl
            dramaBean!!.introduce = introduce
            dramaBean!!.totalOfEpisodes = totalOfEpisodes
        }
        // Every emission resets the effects, builds a new player fragment from dramaBean.current
        // and refreshes the debug text.
        resetLayouts()
        initPlayer()
        showDebugInfo()
    }

    override fun onPause() {
        super.onPause()
        logDebug("onPause")
        // Clears the keep-screen-on flag added in onResume while the page is hidden, and closes
        // the page-view tracking span opened there.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        PageTracker.getInstance().pageEnd(null, "jujibofang_view")
        dramaPlayerView?.pause()
    }

    override fun onResume() {
        super.onResume()
        logDebug("onResume")
        PageTracker.getInstance().pageStart(null, "jujibofang_view")
        // Keeps the screen awake while the page is in front.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        dramaPlayerView?.bindActivity(mActivity)
    }

    /**
     * Last index the player checked in isNeedBlock, starting at 1 until the first check. The
     * selector highlights it, and showUnlockDialogForCurrent unlocks it.
     */
    private var currentIndex = 1


    /**
     * Read once when the fragment is created; showDebugInfo returns at once outside debug mode.
     */
    private val isDebugMode = VideoShowUtil.isDebugMode()
    /**
     * Fills the debug text view with the remaining unlock count, the episodes one ad unlocks, the
     * ad watch count against the configured threshold and the flash-sale popup settings. A
     * non-negative argument adds the unlock count the server returned; the default -1 leaves that
     * line out.
     */
    fun showDebugInfo(
        dispenseShowAdUnlockDramaNum: Int = -1
    ) {
        if (!isDebugMode) return
        val sb = StringBuffer()
        sb.append("剩余解锁次数：")
        sb.append(mViewModel.userActionLiveData.value?.shengyu_lock_num ?: 0).append("\n")
        val numOfEpisodesUnlockedForOneAd = "一个广告可解锁：" +
                mViewModel.userActionLiveData.value?.ad_unlock_num.toString() + "集剧集"
        sb.append(numOfEpisodesUnlockedForOneAd).append("\n")
        val adWatchCount = VideoShowUtil.getAdWatchCount()
        val adPlayTimes = AppConfigHolder.config.short_play_config.ad_unlock_time
        sb.append("看广告次数：${adWatchCount}，需看${adPlayTimes}次展示免看广告").append("\n")
        val showMiaoshaUnlockDramaNum = AppConfigHolder.config.short_play_config.show_miaosha_unlock_drama_num
        sb.append("剧集解锁显示秒杀弹窗次数：${showMiaoshaUnlockDramaNum}").append("\n")
        val showMiaoshaInterval = AppConfigHolder.config.short_play_config.show_miaosha_interval
        sb.append("秒杀弹窗次数显示间隔：${showMiaoshaInterval}").append("\n")
        val showMiaoshaDayMaxNum = AppConfigHolder.config.short_play_config.show_miaosha_day_max_num
        sb.append("秒杀弹窗最多弹出次数：${showMiaoshaDayMaxNum}").append("\n")
        if (dispenseShowAdUnlockDramaNum >= 0) {
            sb.append("接口返回的可解锁剧集次数：${dispenseShowAdUnlockDramaNum}")
        }
        mDatabind.debugInfo.text = sb.toString()
    }

    /**
     * A null source skips the request. On success the reward money and experience are shown on the
     * withdraw level view. Through the callback given to showReward, the returned level data is
     * packed into an ActiveReportingBean, with an empty exp counted as 0, and passed on to show a
     * level-up. On failure, only a non-empty message is shown.
     */
    private fun requestUserReward(from: String?) {
        from ?: return
        mViewModel.getUserRewardExpAndMoney(from, "", RequestManagerFailKT({
            val money = it?.money
            val exp = it?.exp
            mDatabind.withdrawLevelView.showReward(money, exp) {
                it?.let {
                    var expNum = 0
                    if (!it.exp.isNullOrEmpty()) {
                        expNum = it.exp.toInt()
                    }
                    val info = ActiveReportingBean(
                        expNum, it.level, it.level_upgrade,
                        it.next_level,
                        it.next_level_tx
                    )
                    handleLevelUpgrade(info, "追剧奖励")
                }
            }
        }, {
            if (it.message.isNotEmpty()) {
                ToastHelper2.showToast(it.message)
            }
        }))
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Every call removes all pending messages on mainHandler and posts the detail load ten seconds
     * later. The load therefore fires only after ten seconds pass without a new play start; once
     * the request is sent, calls return early.
     */
    private fun scheduleDelayedLoad() {
        if (requestSent) return
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({ loadDramaDetail() }, 10000)
    }

    private var isPaused = false

    /**
     * requestSent is checked and set before the fetch, so a second trigger cannot repeat it.
     */
    private fun loadDramaDetail() {
        if (requestSent) return
        requestSent = true
        mViewModel.fetchDramaDetail(dramaBean?.id ?: "")
    }

    /**
     * Playback pauses while the withdraw level view is visible and resumes when it hides.
     */
    private val withdrawLevelListener = object : JLWithdrawLevelView.OnListener {
        override fun onVisibleChanged(visible: Boolean) {
            if (visible) {
                playerController?.pausePlayback()
            } else {
                playerController?.resumePlayback()
            }
        }
    }
    /**
     * The popup shown last; showUnlockDialog closes it first if it is still showing, so unlock
     * popups do not stack.
     */
    private var unlockPopup: BasePopupView? = null

    private var isSvip = false
    /**
     * Replaced by setupPlayerFragment on each player rebuild; readable from outside, but only set
     * here.
     */
    var playerController: DramaPlayerController? = null
        private set
    @SuppressLint("SetTextI18n")
    private fun showUnlockDialog(currentIndex: Int) {
        PageTracker.getInstance().trackEvent(AppConstants.PAGE_ID, "shuajuunlockpopup_show")
        val dispenseActionBean = mViewModel.userActionLiveData.value
        val numOfEpisodesUnlockedForOneAd =
            dispenseActionBean?.ad_unlock_num ?: 2
        val params = DramaIaaUnlockDialog.DramaParams(
            dramaBean?.id ?: "",
            dramaBean?.title ?: "",
            dramaBean?.coverImgUrl ?: "",
            currentIndex,
            dispenseActionBean?.yzgz_info?.captcha_id,
            1,
            numOfEpisodesUnlockedForOneAd,
            dispenseActionBean?.maximum_reward ?: ""
        )
        unlockPopup?.apply {
            if (isShow()) {
                dismiss()
            }
        }


        // The popup is 90 percent of the screen width. Choice 0 unlocks directly when the view
        // model's canUnlock allows it and then loads a cp ad with code 10015; choice 1 goes
        // through a rewarded ad first.
        unlockPopup = XPopup.Builder(mActivity).popupWidth(
            (DensityUtil.getScreenWidth(mActivity) * 0.9f).toInt()
        )
            .asCustom(
                DramaIaaUnlockDialog(
                    requireActivity(),
                    params
                ) { type ->
                    dismiss()
                    when (type) {
                        0 -> { // 普通解锁
                            if (mViewModel.canUnlock()) {
                                unlockDrama(
                                    currentIndex,
                                    mViewModel.userActionLiveData.value
                                )
                                showCpAd(10015)
                            }
                        }

                        1 -> {
                            showRewardAd(currentIndex)
                        }
                    }
                }
            )
        unlockPopup?.show()
    }

    private fun showLevelUpgradeView(
        level: String?, nextLevel: String?, nextLevelTx: String?
    ) {
        // Displays the level-up effect on levelUpView.
        mDatabind.levelUpView.showLevelUp(level, nextLevel, nextLevelTx)
    }

    /**
     * 解锁
     * @param currentIndex
     * @param value
     */
    private fun unlockDrama(
        currentIndex: Int, value: DramaUserActionBean?
    ) {
        // Spends one unlock on the server. On success the given bean's remaining count drops by
        // one, the episode joins ji_shu, and the reward callback saved in showAdIfNeeded is
        // called. Both callers pass the live user-action value, so isNeedBlock sees the change.
        showLoading("")
        mViewModel.unlockEpisode(
            dramaBean?.id ?: "",
            currentIndex,
            RequestManagerFailKT(
                {
                    dismissLoading()
                    Log.d(
                        TAG,
                        "success() called with: 剩余：value.shengyu_lock_num = ${value?.shengyu_lock_num}"
                    )
                    value?.apply {
                        shengyu_lock_num--
                        ji_shu?.add(currentIndex)
                    }
                    dramaCallback?.onDramaRewardArrived()
                },
                {
                    ToastHelper2.showToast("解锁失败")
                    dismissLoading()
                })
        )
    }

    /**
     * 初始化播放器
     */
    @SuppressLint("SetTextI18n")
    private fun setupPlayerFragment() {
        // Labels are refreshed before the player is built, so they match dramaBean.current.
        updateDramaInfo()
        val playParams = DramaPlayParams().apply {
            current = dramaBean?.current ?: 0
            dramaId = dramaBean?.id ?: ""
            listener = dramaListener
        }
        // The new player fragment replaces whatever is in fl_container, removing the previous
        // player. If the controller has no fragment or this fragment is not attached, the swap is
        // skipped, though playerController is already replaced.
        playerController = DramaPlayerFactory.create(playParams)
        val fragment = playerController?.getFragment() ?: return
        if (!isAdded) return
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_container, fragment)
        // commitNowAllowingStateLoss runs the transaction at once, even after state has been
        // saved.
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * 重置特效
     */
    private fun resetLayouts() {
        // Called before each player rebuild and after a rewarded-ad grant.
        mDatabind.playerLayout.reset()
        mDatabind.levelUpView.resetView()
    }

    @SuppressLint("SetTextI18n")
    private fun updateDramaInfo() {
        // current is zero-based, so it is shown plus one: current 4 with 20 episodes reads as 第5集
        // | 共20集.
        mDatabind.bottomBinding.apply {
            title.text = dramaBean?.title ?: ""
            episodeCount.text =
                "第" + ((dramaBean?.current ?: 0) + 1) + "集 | 共" + (dramaBean?.totalOfEpisodes
                    ?: 0) + "集 "
        }
        mDatabind.currentEpisode.text = "第" + ((dramaBean?.current ?: 0) + 1) + "集"
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        // Each call builds a fresh player through setupPlayerFragment.
        setupPlayerFragment()
    }

    /**
     * 看完广告解锁
     * @param currentIndex 当前集数
     */
    private fun showRewardAd(currentIndex: Int) {
        // After the ad succeeds, the chain runs as follows. unlockAfterAd is sent, then the local
        // ad count is raised and the reward requested with msg as its source. Next the server is
        // asked how many episodes the ad grants; that number is added to the remaining count and
        // one is spent via unlockDrama, and the user action is refreshed. For example, 0 remaining
        // with a grant of 2 leaves 1. A failed request shows a toast and hides the loading dialog.
        LoginFlow.runWithAd(
            requireActivity(), "短剧解锁弹窗", true,
            object : AdResultCallback() {
                override fun skip(dialogType: Int) {
                    super.skip(dialogType)
                }

                // An ad failure only shows the unlock-failed toast; the episode stays locked.
                override fun onError(code: Int) {
                    super.onError(code)
                    ToastHelper2.showToast("解锁失败")
                }

                override fun onSuccess(code: Int, msg: String?) {
                    super.onSuccess(code, msg)
                    showLoading("正在解锁...")
                    mViewModel.unlockAfterAd(
                        RequestManagerFailKT({
                            VideoShowUtil.increaseAdCount()
                            requestUserReward(msg)
                            mViewModel.requestAdUnlockNum(
                                dramaBean?.id ?: "",
                                RequestManagerFailKT({ dispenseActionBean->
                                    resetLayouts()
                                    val value = mViewModel.userActionLiveData.value
                                    if (value != null) {
                                        value.shengyu_lock_num += (dispenseActionBean?.ad_unlock_num ?: 0)
                                    }
                                    showDebugInfo(dispenseActionBean?.ad_unlock_num ?: 0)
                                    unlockDrama(
                                        currentIndex,
                                        value
                                    )
                                    mViewModel.refreshUserAction(dramaBean?.id ?: "")
                                },
                                    {
                                        ToastHelper2.showToast("解锁失败")
                                        dismissLoading()
                                    }
                                )
                            )

                        },
                            {
                                ToastHelper2.showToast("解锁失败")
                                dismissLoading()
                            }
                        )
                    )
                }
            }
        )
    }

    /**
     * 展示cpad
     */
    private fun showCpAd(pangleCodeId: Int) {
        // A load failure is shown as a toast; the two other callbacks do nothing.
        LoginFlow.loadCpAd(
            requireActivity(),
            pangleCodeId,
            { }, { }
        ) { ToastHelper2.showToast("加载失败") }
    }

    /**
     * 解锁等级回调
     * 展示等级解锁
     * @param info
     */
    private fun handleLevelUpgrade(info: ActiveReportingBean?, from: String?) {
        // A null info does nothing. Only a positive level_upgrade shows the level-up view, with
        // the level, next level and its text.
        info ?: return
        val exp = info.exp
        val levelUpgrade = info.level_upgrade
        val level = info.level
        val nextLevel = info.next_level
        val nextLevelTx = info.next_level_tx
        if (levelUpgrade > 0) {
            showLevelUpgradeView(level, nextLevel, nextLevelTx)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending delayed loads are removed, so loadDramaDetail cannot run after the fragment is
        // destroyed.
        dramaPlayerView?.release()
        mainHandler.removeCallbacksAndMessages(null)
    }
}
