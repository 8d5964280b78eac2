/*
 * Shows a pager of drama videos and moves one shared player between its pages. Page results from
 * the view model fill the list the adapter was built with, and the adapter is told to insert or
 * redraw. When a page is selected, the player is paused. The helper from setParams can then block
 * that page until a reward callback arrives, or play is posted to startPlay. startPlay detaches
 * the player from its old page and attaches it to the matching holder. Play-state changes are
 * passed back to the helper. The start position is applied only once the fragment has been lazily
 * loaded and data has arrived.
 */
package com.garrilix.player.core.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.bean.drama.DramaFindBean
import com.garrilix.player.core.adapter.DramaDiscoverPagerAdapter
import com.garrilix.player.core.viewmodel.DramaDiscoverPagerViewModel
import com.garrilix.player.databinding.FragmentDramaDiscoverPagerBinding
import com.garrilix.player.widget.controller.TikTokController
import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment
import unnamed.DramaCallback
import unnamed.DramaPlayHelper
import unnamed.FragmentParams
import unnamed.ItemListener
import unnamed.PlayTracker
import unnamed.RefreshContainer
import unnamed.RefreshListener
import unnamed.TikTokRenderViewFactory
import unnamed.ViewUtils
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * Pull-to-refresh and load-more events become view-model page requests, and item clicks go
 * straight to the callback set by setParams.
 */
class DramaDiscoverPagerFragment : BaseVmVbFragment<DramaDiscoverPagerViewModel, FragmentDramaDiscoverPagerBinding>(),
    RefreshListener, DramaDiscoverPagerAdapter.ItemClickListener {
    companion object {
        /**
         * Argument key read by scrollToArgumentPosition; when it is absent, defaultPosition from
         * setParams is used instead.
         */
        private const val ARG_INDEX = "index"
    }

    /**
     * Null until setParams; every use goes through a safe call, so without params no page is
     * blocked and helper events are dropped.
     */
    private var playHelper: DramaPlayHelper? = null
    private var itemListener: ItemListener? = null
    private var dramaCallback: DramaCallback? = null

    /**
     * The list handed to the adapter; createObserver changes it and then notifies the adapter, so
     * the two must stay in step.
     */
    private val mVideoList = ArrayList<DramaFindBean>()
    private lateinit var mViewPager: ViewPager2
    private var recyclerView: RecyclerView? = null
    private var adapter: DramaDiscoverPagerAdapter? = null

    /**
     * The single player shared by all pages; startPlay re-parents it into whichever holder is
     * playing.
     */
    var videoView: VideoView? = null
        private set
    private var controller: TikTokController? = null

    /**
     * currentPosition is the page the player was last attached to; selectedPosition is the page
     * last selected. They differ while a selected page waits on a block, e.g. playing at 2, swipe
     * to 3 and get blocked: selected 3, current 2.
     */
    private var currentPosition = 0
    private var selectedPosition = -1
    /**
     * Lets onPageSelected ignore the pager's initial selection of page 0, which
     * scrollToArgumentPosition handles itself.
     */
    private var firstPageSelected = false
    /**
     * Last play state seen by the listener, kept so a return to playing can be told apart as a
     * resume or a fresh start.
     */
    var playState: Int = -1

    /**
     * dataLoaded and lazyLoaded gate scrollToArgumentPosition: whichever of the first result and
     * lazyLoadData comes second triggers it.
     */
    private var dataLoaded = false
    private var lazyLoaded = false
    private var defaultPosition = 0
    private var playTracker: PlayTracker? = null

    val TAG = "DramaDiscoverPagerFragment"

    override fun dismissLoading() {

    }

    override fun showLoading(message: String) {

    }

    /**
     * After the reward, play starts at selectedPosition, which is the page selected now and may
     * not be the page that was blocked.
     */
    private val rewardCallback = object : DramaPlayHelper.RewardCallback {
        override fun onDramaRewardArrived() {
            Log.d(TAG, "onDramaRewardArrived() called")
            startPlay(selectedPosition)
        }
    }

    private val playStateListener = object : BaseVideoView.OnStateChangeListener {
        override fun onPlayerStateChanged(playerState: Int) {
            Log.d(TAG, "onPlayerStateChanged() called with: playerState = $playerState")
        }

        override fun onPlayStateChanged(state: Int) {
            Log.d(TAG, "onPlayStateChanged() called with: playState = $state")
            when (state) {
                BaseVideoView.STATE_PLAYING -> {
                    Log.e("CustomExoMediaPlayer", "onPlayStateChanged() called with: viewPagerStart ${lifecycle.currentState}")
                    // playState still holds the previous state here, because it is updated only
                    // after the when, so PAUSED followed by PLAYING reports a resume.
                    if(playState == BaseVideoView.STATE_PAUSED) {
                        playHelper?.onPlayResumed(DiscoverPlayParams.none())
                    }else {
                        playHelper?.onPlayStarted(DiscoverPlayParams.none())
                    }
                }
                BaseVideoView.STATE_PAUSED -> playHelper?.onPlayPaused(DiscoverPlayParams.none())
                BaseVideoView.STATE_PLAYBACK_COMPLETED -> playHelper?.onPlayCompleted(DiscoverPlayParams.none())
            }
            playState = state
        }
    }

    /**
     * Passes holder creation and binding through to the item listener from setParams, if one was
     * set.
     */
    private val adapterListener = object : DramaDiscoverPagerAdapter.ItemBindCallback {
        override fun onBindItem(item: Any?, parent: View?, container: View?, position: Int) {
            itemListener?.onBindItem(item, parent, container, position)
        }

        override fun onCreateItem(parent: View?, container: View?) {
            itemListener?.onCreateItem(parent, container)
        }
    }

    private fun initViewPager() {
        mViewPager = mViewBind.vpPlayer
        // Keeps four pages on each side bound, so neighbouring holders exist when startPlay
        // searches the children.
        mViewPager.offscreenPageLimit = 4
        adapter = DramaDiscoverPagerAdapter(mVideoList).apply {
            setItemListener(this@DramaDiscoverPagerFragment)
            setBindCallback(adapterListener)
        }
        mViewPager.adapter = adapter
        mViewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER)
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // lastPosition is the page at drag start; pageMoveFromHead is true while the scroll
            // position is below it, that is, while moving toward earlier pages.
            private var lastPosition = 0
            private var pageMoveFromHead = false

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    lastPosition = mViewPager.currentItem
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Reports the page holding the player, not the page being scrolled toward.
                    playTracker!!.onPageSettled(currentPosition, pageMoveFromHead)
                } else {
                    playTracker!!.onPageScrolling(currentPosition, pageMoveFromHead)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Skips the resting frame at the start page, where the offset is 0, so it cannot
                // reset the direction flag.
                if(position == lastPosition && positionOffsetPixels == 0) return
                pageMoveFromHead = position < lastPosition
            }

            override fun onPageSelected(position: Int) {
                Log.d(TAG, "onPageSelected() called with: position = $position")
                super.onPageSelected(position)
                // The first selection of page 0 is skipped
                if (firstPageSelected || position != 0) {
                    Log.w(TAG, "onPageSelected() called with:" +
                            "mCurViewPagerPos = $selectedPosition" +
                            " position = $position" +
                            " isDataLoaded = $dataLoaded")

                    playHelper?.onPageSelected(position, DiscoverPlayParams.none())
                    selectedPosition = position
                    // Leaving the playing page pauses the player at once, before any block check
                    // or re-attach.
                    if(selectedPosition != currentPosition) {
                        Log.d(TAG, "onPageSelected()-pause called with: position = $position")
                        videoView?.pause()
                    }
                    // Coming back to the page that already holds the player skips re-attaching, so
                    // the player is not restarted.
                    if (position == currentPosition) {
                        Log.d(TAG, "onPageSelected()-start called with: position = $position")
                        return
                    }
                    checkStartPlay(position)
                } else {
                    firstPageSelected = true
                }
            }
        })

        // ViewPager2's only child is its internal RecyclerView, whose children startPlay scans.
        recyclerView = mViewPager.getChildAt(0) as RecyclerView
    }

    private fun startPlay(position: Int) {
        // Only bound children are scanned, and each item view's tag must hold its ViewHolder. If
        // the page is not among them, nothing plays and currentPosition keeps its old value.
        for (i in 0 until recyclerView!!.childCount) {
            val itemView = recyclerView!!.getChildAt(i)
            val viewHolder = itemView.tag as DramaDiscoverPagerAdapter.ViewHolder
            if (viewHolder.position == position) {
                // The player is released and taken out of its old container first, because a view
                // can have only one parent when it is added again.
                videoView?.release()
                ViewUtils.removeFromParent(videoView)

                val found: DramaFindBean = mVideoList[position]
                val url = found.originalVideoUrl

                playTracker!!.setVideoUrl(url)
                Log.d(TAG, "startPlay: position: $position  url: $url")
                videoView?.setUrl(url)
                controller!!.addControlComponent(viewHolder.controlView, true)
                controller!!.addControlComponent(viewHolder.prepareView, true)
                controller!!.addControlComponent(viewHolder.errorView, true)
                // Index 0 puts the player beneath the holder's other children in that container.
                viewHolder.container.addView(videoView, 0)
                Log.e("CustomExoMediaPlayer", "startPlay() called with: viewPagerStart ${lifecycle.currentState}")
                videoView?.start()
                Log.e("CustomExoMediaPlayer", "startPlay()222 called with: viewPagerStart ${lifecycle.currentState}")
                currentPosition = position
                break
            }
        }
    }

    private fun checkStartPlay(position: Int) {
        if (isNeedBlock(position)) {
            blockPlay(position)
        } else {
            Log.e(TAG, "checkStartPlay() called with: position = $position")
            // Posting defers the scan until the pager has finished handling the current selection.
            mViewPager.post { startPlay(position) }
        }
    }

    private fun isNeedBlock(position: Int): Boolean {
        // With no helper, the result is false, so the page plays without a block.
        val isNeedBlock = playHelper?.isNeedBlock(Any(), position, DiscoverPlayParams.none()) ?: false
        Log.d(TAG, "checkIsNeedBlock() called IsNeedBlock = $isNeedBlock")
        return isNeedBlock
    }

    private fun scrollToArgumentPosition() {
        // The argument index wins; defaultPosition applies only when the key is missing.
        val index = arguments?.getInt(ARG_INDEX, defaultPosition) ?: run { defaultPosition }
        mViewPager.post {
            // Index 0 is already the current item, and onPageSelected skips its first selection,
            // so selection and play are done here by hand. Any other index, e.g. 3, goes through
            // setCurrentItem and so through onPageSelected.
            if (index == 0) {
                selectedPosition = index
                playHelper?.onPageSelected(index, DiscoverPlayParams.none())
                checkStartPlay(index)
            } else {
                mViewPager.setCurrentItem(index, false)
            }
        }
    }

    private fun blockPlay(playPosition: Int) {
        // Passing rewardCallback lets the helper call startPlay once the reward arrives.
        playHelper?.blockPlay(Any(), playPosition, rewardCallback, DiscoverPlayParams.none())
    }

    private fun initPlayer() {
        // A new player is built for each view created, with the render factory set before the
        // controller is attached.
        videoView = VideoView(requireContext()).also {
            it.setRenderViewFactory(TikTokRenderViewFactory.create())
        }
        controller = TikTokController(requireContext())
        videoView?.setVideoController(controller)
        videoView?.addOnStateChangeListener(playStateListener)
    }

    override fun createObserver() {
        mViewModel.pageResult.observe(this) {
            if (it.isSuccess) {
                mViewBind.stateLayout.showContent()
                if (it.isRefresh) {
                    // A refresh replaces the list, while a load-more appends. For example, 10
                    // items plus a page of 10 gives notifyItemRangeInserted(10, 10).
                    mVideoList.clear()
                }
                val oldSize = mVideoList.size
                mVideoList.addAll(it.list)
                if (it.isRefresh) {
                    Log.d(TAG, "createObserver() called notifyDataSetChanged")
                    adapter!!.notifyDataSetChanged()
                } else {
                    Log.d(TAG, "createObserver() called notifyItemRangeInserted")
                    adapter!!.notifyItemRangeInserted(oldSize, it.list.size)
                }
                if (!dataLoaded) {
                    dataLoaded = true
                }
                // Only refresh results reposition the pager, so load-more never jumps back to the
                // start index.
                if (lazyLoaded && it.isRefresh) {
                    scrollToArgumentPosition()
                }
                when {
                    // A short page marks the end; with a pageSize of 10, a page of 7 items turns
                    // off further loading.
                    it.list.size < mViewModel.pageSize -> {
                        mViewBind.refreshLayout.setNoMoreData(true)
                    }
                    else -> {
                        mViewBind.refreshLayout.setNoMoreData(false)
                    }
                }
                mViewBind.refreshLayout.finishLoading()
            } else {
                // With nothing loaded yet, the error view takes the loading view's place and a tap
                // on it retries.
                if (mVideoList.isEmpty()) mViewBind.stateLayout.showError()
                playHelper?.onRequestFailed(0, "请求失败，请稍后再试", DiscoverPlayParams.none())
                mViewBind.refreshLayout.finishLoading()
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewBind.stateLayout.apply {
            // Tapping the retry view reports the retry to the helper and then asks for the first
            // page again.
            onRefresh {
                playHelper?.onRetry(DiscoverPlayParams.none())
                mViewModel.requestPage(true)
            }
        }
        mViewBind.stateLayout.showLoading()
    }

    override fun initView(savedInstanceState: Bundle?) {
        Log.d(TAG, "initView() called with: savedInstanceState = $savedInstanceState")
        // The pager is wired before the player exists; startPlay and the reward path read
        // videoView only with safe calls.
        initViewPager()
        initPlayer()
        mViewBind.refreshLayout.setRefreshListener(this)
        playTracker = PlayTracker.getInstance(requireContext())
    }

    override fun lazyLoadData() {
        // If data arrived first, the start position is applied here; otherwise createObserver does
        // it on the first refresh result.
        lazyLoaded = true
        if (dataLoaded) {
            scrollToArgumentPosition()
        }
    }

    /**
     * The shared player and the tracker instance are both freed when the fragment goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy() called")
        videoView?.release()
        playTracker?.release()
    }

    override fun onPause() {
        super.onPause()
        Log.w("CustomExoMediaPlayer", "onPause() called with: viewPagerStart ${lifecycle.currentState}")
        // The player follows the fragment lifecycle: paused here and resumed in onResume.
        videoView?.pause()
        Log.w("CustomExoMediaPlayer222", "onPause() called with: viewPagerStart ${lifecycle.currentState}")

    }

    override fun onResume() {
        super.onResume()
        videoView?.resume()
    }

    override fun onRefresh(refreshLayout: RefreshContainer) {
        // true asks for a refresh, which clears the list in the observer; load-more passes false,
        // which appends.
        mViewModel.requestPage(true)
    }

    override fun onLoadMore(refreshLayout: RefreshContainer) {
        mViewModel.requestPage(false)
    }

    /**
     * Should be called before the pager and player start sending events, since each callback reads
     * these fields at the time it fires.
     */
    fun setParams(params: FragmentParams) {
        Log.d(TAG, "setParams() called with: params = $params")
        this.playHelper = params.playHelper
        this.dramaCallback = params.dramaCallback
        this.itemListener = params.itemListener
        this.defaultPosition = params.defaultPosition
    }

    override fun onItemClicked(item: DramaFindBean) {
        dramaCallback?.onItemClicked(item)
    }

    override fun onCoverClicked(item: DramaFindBean) {
        dramaCallback?.onCoverClicked(item)
    }

    /**
     * Moving the pager this way runs the usual onPageSelected path: pause, then the block check,
     * then play.
     */
    fun setCurrentPage(position: Int, smoothScroll: Boolean) {
        mViewBind?.let {
            it.vpPlayer?.setCurrentItem(position, smoothScroll)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each new view gets its own player from initView, so this view's one goes with it.
        videoView?.release()
    }
}
