/*
 * Shows a vertical pager of drama episodes that shares one VideoView, which is moved into
 * whichever page is to be played and started there. The view model's pageResult fills videoList
 * and notifies the adapter. Playback first starts once the data has arrived and the fragment has
 * been resumed, whichever happens last. Page selection and the page's own play requests go through
 * checkStartPlay: dramaHelper decides whether the episode is blocked, in which case a reward is
 * requested and its callback starts play, and otherwise startPlay is posted. Player state changes
 * go to dramaHelper with tracking parameters, and scroll state goes to PlayTracker.
 */
package com.garrilix.player.core.fragment

import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.bean.drama.DramasListBean
import com.garrilix.player.core.adapter.DramaDetailPagerAdapter
import com.garrilix.player.core.viewmodel.DramaDetailPagerViewModel
import com.garrilix.player.databinding.FragmentDramaDetailPagerBinding
import com.garrilix.player.widget.TikTokView
import com.garrilix.player.widget.controller.TikTokController
import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment
import unnamed.DramaParams
import unnamed.DramaPlayHelper
import unnamed.PlayTracker
import unnamed.TikTokRenderViewFactory
import unnamed.TraceLog
import unnamed.ViewUtils
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class DramaDetailPagerFragment :
    BaseVmVbFragment<DramaDetailPagerViewModel, FragmentDramaDetailPagerBinding>() {

    val logTag = "DramaDetailPagerFragment"
    private var params: DramaParams? = null
    /**
     * There is only one player. startPlay detaches it from its old page and attaches it to the new
     * one. Reading it before initVideoView runs throws UninitializedPropertyAccessException.
     */
    lateinit var videoView: VideoView
    private var controller: TikTokController? = null
    private lateinit var viewPager: ViewPager2
    private var recyclerView: RecyclerView? = null
    private var adapter: DramaDetailPagerAdapter? = null
    private val videoList = ArrayList<DramasListBean.Data>()

    /**
     * Becomes true after the first selection of page 0 has been swallowed, so only that one
     * selection is skipped.
     */
    private var firstPageSelected = false
    /**
     * dataLoaded and resumed are the two conditions firstPlay waits for. The observer checks
     * resumed, and lazyLoadData checks dataLoaded.
     */
    private var dataLoaded = false
    private var resumed = false
    /**
     * startPlay reads this, so a start that completes after onPause, such as a posted start or a
     * reward callback, is paused straight away.
     */
    private var paused = false
    private var firstPlayIndex = 0
    /**
     * A value of -1 means no page has been selected yet. The reward callback and TikTokView
     * requests act on this position.
     */
    private var curViewPagerPos = -1//ViewPager2当前的pos
    var lastPlayState = -1// BaseVideoView的PlayState

    private var dramaHelper: DramaPlayHelper? = null

    private var playTracker: PlayTracker? = null

    /**
     * This is set only when startPlay finds the page's holder. It can differ from curViewPagerPos
     * while a page is blocked or its start is still posted.
     */
    private var playingIndex = 0//当前正在播放的index

    /**
     * The reward callback calls startPlay directly, without a new block check or a post. If the
     * user scrolled while waiting, the page now selected is played.
     */
    private val rewardListener = object : DramaPlayHelper.RewardCallback {
        override fun onDramaRewardArrived() {
            Log.d(logTag, "onDramaRewardArrived() called")
            startPlay(curViewPagerPos)
        }
    }

    private val playStateListener: BaseVideoView.OnStateChangeListener = object : BaseVideoView.OnStateChangeListener {
        override fun onPlayStateChanged(playState: Int) {
            Log.d(logTag, "onPlayStateChanged() called with: playState = $playState")
            when (playState) {
                VideoView.STATE_PLAYING -> {
                    // lastPlayState still holds the previous play state here, so PLAYING right after
                    // PAUSED is reported as a resume and any other way into PLAYING is reported as
                    // a start.
                    if (lastPlayState == VideoView.STATE_PAUSED) {
                        dramaHelper?.onPlayResumed(buildTrackParams(playingIndex))
                    } else {
                        dramaHelper?.onPlayStarted(buildTrackParams(playingIndex))
                    }
                }

                VideoView.STATE_PAUSED -> {
                    dramaHelper?.onPlayPaused(buildTrackParams(playingIndex))
                }

                VideoView.STATE_PLAYBACK_COMPLETED -> {
                    dramaHelper?.onPlayCompleted(buildTrackParams(playingIndex))
                }

            }
            // This is stored after handling, so the next callback compares against this state. For
            // example, PAUSED followed by PLAYING is reported as a resume.
            lastPlayState = playState
        }

        override fun onPlayerStateChanged(playerState: Int) {
            Log.d(logTag, "onPlayerStateChanged() called with: playerState = $playerState")
        }
    }

    private val tikTokListener = object : TikTokView.PlayCtrlListener {
        override fun onPlayRequested() {
            // A play request from a page's TikTokView is checked against the selected page, not
            // the page that owns the view.
            checkStartPlay(curViewPagerPos)
        }

        override fun isBlocked(): Boolean {
            Log.d(logTag, "isBlocked() called -checkIsNeedBlock")
            return checkIsNeedBlock(curViewPagerPos)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If setParams was not called before this, dramaId is empty and every dramaHelper call
        // does nothing.
        mViewModel.dramaId = params?.dramaId ?: ""
        Log.d(logTag, "initView() called with: savedInstanceState = $savedInstanceState")
        initViewPager()
        initVideoView()
        // The tracker is only used from scroll callbacks, onDestroy and startPlay, and all of
        // these run after initView has assigned it.
        playTracker = PlayTracker.getInstance(requireContext())

    }

    private fun initVideoView() {
        videoView = VideoView(requireContext())
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create())
        controller = TikTokController(requireContext())
        videoView.setVideoController(controller)
        videoView.addOnStateChangeListener(playStateListener)

    }

    private fun initViewPager() {
        viewPager = mViewBind.vpPlayer
        // Up to four pages on each side stay bound, which keeps nearby pages attached for
        // startPlay to find.
        viewPager.offscreenPageLimit = 4
        adapter = DramaDetailPagerAdapter(videoList)
        adapter?.setPlayCtrlListener(tikTokListener)
        viewPager.adapter = adapter
        viewPager.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // lastPosition is the page the current drag started from. It is captured on
            // SCROLL_STATE_DRAGGING.
            private var lastPosition = 0
            private var isBackward = false

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    lastPosition = viewPager.currentItem
                }
                // Idle reports settled. Dragging and settling both report scrolling. Each report
                // carries the playing index and the last computed direction.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    playTracker!!.onPageSettled(playingIndex, isBackward)
                } else {
                    playTracker!!.onPageScrolling(playingIndex, isBackward)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // isBackward is measured against the page the drag began on. Dragging from page 5
                // back to page 4 gives 4 < 5, which counts as backward; dragging on to page 6
                // reports page 5 with an offset, which counts as forward.
                if (position == lastPosition && positionOffsetPixels == 0) {
                    return
                }
                isBackward = position < lastPosition
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The first selection of page 0 is ignored. firstPlay starts index 0 directly
                // once data and resume are both ready.
                if (!firstPageSelected && position == 0) {
                    firstPageSelected = true
                    return
                }
                Log.w(
                    logTag,
                    "onPageSelected() called with:mCurViewPagerPos = $curViewPagerPos position = $position isDataLoaded = $dataLoaded"
                )
                // 如果当前未播放视频Item 不是同一个，则回收视频视图
                if (position != playingIndex) videoView.release()
                // A repeat selection of the page already recorded stops here, so dramaHelper is
                // not notified twice and play is not started twice.
                if (curViewPagerPos == position) {
                    Log.e(logTag, "onPageSelected() called with: mCurViewPagerPos == mCurPos")
                    return
                }
                curViewPagerPos = position
                dramaHelper?.onPageSelected(position, emptyList<Any>())
                checkStartPlay(position)
            }
        })
        // ViewPager2's first child is its internal RecyclerView. startPlay walks that view's
        // children.
        recyclerView = viewPager.getChildAt(0) as RecyclerView
    }

    override fun createObserver() {
        // A refresh result replaces the list, and any other result is appended. For example, with
        // 10 loaded items, a page of 5 gives notifyItemRangeInserted(10, 5).
        mViewModel.pageResult.observe(this) {
            val statusView = mViewBind.stateLayout
            if (it.isSuccess()) {
                statusView.showContent()
                if (it.isRefresh()) {
                    videoList.clear()
                }
                // The start index is read before addAll, so it points at the first new item.
                val fromIndex = videoList.size
                videoList.addAll(it.getList())
                if (it.isRefresh()) adapter!!.notifyDataSetChanged()
                else adapter!!.notifyItemRangeInserted(fromIndex, it.getList().size)
                dramaHelper?.setDataList(ArrayList())
                dataLoaded = true
                // If the fragment is not resumed yet, lazyLoadData calls firstPlay later. Later
                // pages that load while resumed call firstPlay again, and the isPlaying check
                // stops it there while a video is playing.
                if (resumed) {
                    Log.e(logTag, "createObserver() called -firstPlay")
                    firstPlay()
                }
            } else {
                statusView.showError()
                dramaHelper?.showMessage(0, "请求失败，请稍后再试", emptyList())
            }
        }
    }

    private fun firstPlay() {
        if (videoView.isPlaying) return
        // An "index" argument in the fragment's arguments takes priority over the firstPlayIndex
        // set by setParams.
        val index = arguments?.getInt(KEY_INDEX, firstPlayIndex) ?: firstPlayIndex
        Log.d(logTag, "firstPlay() called index = $index firstPlayIndex =$firstPlayIndex")
        // This is posted so the pager has processed the adapter change before a page is selected.
        viewPager.post {
            // ViewPager2 does not report a selection of the item that is already current, and the
            // first onPageSelected(0) is ignored anyway. So page 0 is selected by hand here.
            if (index == 0) {
                curViewPagerPos = index
                dramaHelper?.onPageSelected(index, emptyList())
                checkStartPlay(index)
            } else {
                Log.e(logTag, "firstPlay() called setCurrentItem")
                // Jumping without animation fires onPageSelected, which sets curViewPagerPos and
                // calls checkStartPlay.
                viewPager.setCurrentItem(index, false)
            }
        }
    }

    private fun checkStartPlay(position: Int) {
        Log.d(
            logTag,
            "checkStartPlay() called with: position = $position - -checkIsNeedBlock"
        )
        // When a page is blocked, nothing plays until rewardListener receives
        // onDramaRewardArrived.
        if (checkIsNeedBlock(position)) requestReward(position)
        else {
            // This is posted so the target page's view is attached before startPlay searches the
            // children.
            viewPager.post { startPlay(position) }
        }
    }

    private fun checkIsNeedBlock(position: Int): Boolean {
        // Without a dramaHelper, no page is ever blocked.
        val isNeedBlock =
            dramaHelper?.isNeedBlock(Any(), position, emptyList<Any>()) ?: false
        Log.w(logTag, "checkIsNeedBlock() called position =$position, IsNeedBlock = $isNeedBlock")
        return isNeedBlock
    }

    private fun requestReward(position: Int) {
        dramaHelper?.loadReward(
            Any(),
            position,
            rewardListener,
            emptyList()
        )
    }

    private fun startPlay(position: Int) {
        // Only attached children are searched. If the target page has no attached view, nothing
        // plays and playingIndex keeps its old value.
        for (i in 0 until recyclerView!!.childCount) {
            val recyclerViewItemView = recyclerView!!.getChildAt(i)
            // Each child's tag must hold the adapter's ViewHolder, or this cast throws.
            val holder = recyclerViewItemView.tag as DramaDetailPagerAdapter.ViewHolder

            if (holder.position != position)
                continue

            // The player is released and taken off its old page first, because a View with a
            // parent cannot be added to another container.
            videoView.release()
            ViewUtils.removeFromParent(videoView)

            val data = videoList[position]
            val videoUrl = data.originalVideoUrl
            playTracker!!.setVideoUrl(videoUrl)
            TraceLog.log("startPlay: position: $position  url: $videoUrl")
            Log.d(logTag, "startPlay() called with: position = $position")
            videoView.setUrl(videoUrl)
            controller!!.addControlComponent(holder.tikTokView, true)
            controller!!.addControlComponent(holder.prepareView, true)
            controller!!.addControlComponent(holder.errorView, true)
            // Index 0 places the video below the page's other children, so the page's overlays are
            // drawn over it.
            holder.container.addView(videoView, 0)
            videoView.start()
            playingIndex = position
            if (paused) {
                Log.w(
                    logTag,
                    "startPlay() Fragment已经onPause了，这里需要暂停video-》 mVideoView.pause()"
                )
                videoView.pause()
            }
            break
        }

    }

    companion object {
        private const val KEY_INDEX = "index"
    }

    override fun lazyLoadTime(): Long = 0

    override fun initData() {
        super.initData()
        val statusView = mViewBind.stateLayout
        // Retrying after an error refreshes the helper and reloads with refresh set to true, so
        // the observer clears the old list.
        statusView.onRefresh {
            dramaHelper?.refresh(emptyList())
            mViewModel.loadData(true)
        }
        // The loading state stays until the observer shows content or an error.
        statusView.showLoading()
    }

    override fun dismissLoading() {
    }

    override fun showLoading(message: String) {
    }

    override fun lazyLoadData() {
        // If data is not loaded yet, the pageResult observer starts play once it arrives, because
        // resumed is then true.
        if (dataLoaded) {
            Log.e(logTag, "lazyLoadData() called --firstPlay ")
            firstPlay()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(logTag, "onDestroy() called")
        // The shared player and the tracker are released when the fragment is destroyed.
        videoView.release()
        playTracker!!.release()
    }

    override fun onPause() {
        super.onPause()
        Log.d(logTag, "onPause() called")
        resumed = false
        // The flags are flipped here so that a start finishing later still ends up paused.
        paused = true
        videoView.pause()
    }

    override fun onResume() {
        Log.d(logTag, "onResume() called")
        // The flags are set before super.onResume, so anything the base class runs from there sees
        // the fragment as resumed.
        resumed = true
        paused = false
        super.onResume()
        Log.d(logTag, "onResume() called -checkIsNeedBlock mCurViewPagerPos=$curViewPagerPos")
        videoView.resume()
    }

    // 设置播放位置
    fun setCurrentDramaIndex(position: Int, smoothScroll: Boolean) {
        Log.e(
            logTag,
            "setCurrentDramaIndex() called with: position = $position, smoothScroll = $smoothScroll"
        )
        // The pager is moved only when the binding and vpPlayer are non-null. A selection made
        // this way goes through onPageSelected like a swipe.
        if (mViewBind != null && mViewBind.vpPlayer != null)
            mViewBind.vpPlayer.setCurrentItem(position, smoothScroll)
    }


    fun resumeVideo() {
        videoView.resume()
    }

    /**
     * This returns the selected page, not necessarily the playing one. It is -1 before any
     * selection.
     */
    fun getCurrentDramaIndex(): Int {
        return curViewPagerPos
    }

    /**
     * This supplies dramaId, dramaHelper and firstPlayIndex. initView reads params when it sets
     * dramaId.
     */
    fun setParams(params: DramaParams) {
        Log.d(logTag, "setParams() called with: params = $params")
        this.params = params
        dramaHelper = params.playHelper
        firstPlayIndex = params.firstPlayIndex
    }

    fun pauseVideo() {
        videoView.pause()
    }

    /**
     * "total" is the number of items loaded so far. For example, dramaId "d1" at position 3 with
     * 20 loaded items gives {dramaId=d1, position=3, total=20}.
     */
    fun buildTrackParams(position: Int): Map<String, Any> {
        var param = HashMap<String, Any>()
        param.put("dramaId", mViewModel.dramaId)
        param.put("position", position)
        param.put("total", videoList.size)
        return param
    }

}
