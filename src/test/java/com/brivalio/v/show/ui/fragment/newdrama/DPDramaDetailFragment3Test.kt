/*
 * Tests the drama player that DPDramaDetailFragment3.start opens, against the test backend. It
 * covers playback, watch history, unlocking an episode by credit, by ad or by captcha, the error
 * state and the episode picker. Before each test, setup sets the media player shadow, starts the
 * ad SDK and the backend, clears the session and runs AppConfigHolder.init until its listener
 * answers. open follows the app's own navigation into the host activity. player, pager and playing
 * reach into the nested DramaDetailPagerFragment, while ask and askError turn callback-based
 * RequestManager calls into blocking ones by polling a done flag.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.brivalio.v.show.R
import com.brivalio.v.show.ui.dialog.DramaIaaUnlockDialog
import com.bytedance.sdk.openadsdk.AdSdk
import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.bean.drama.DramaBean
import com.garrilix.common.bean.drama.DramaUserActionBean
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.player.core.fragment.DramaDetailPagerFragment
import com.garrilix.player.core.viewmodel.EpisodePageResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import testkit.runUntil
import testkit.startBackend
import unnamed.AppConfigHolder
import unnamed.RequestManager
import unnamed.SplashActionListener
import unnamed.UserSessionManager
import xyz.doikki.videoplayer.player.VideoView

@RunWith(RobolectricTestRunner::class)
class DPDramaDetailFragment3Test {
    /**
     * Nullable, so stopBackend can run even when setup failed before the server started.
     */
    private var server: BackendServer? = null

    @Before
    fun login() {
        // The device's media player: every episode video is a minute long and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // The callback's two arguments are ignored.
        AdSdk.start(RuntimeEnvironment.getApplication(), "sign", "token") { _, _ -> }
        server = startBackend()
        // Clearing the stored session before init keeps any token from a previous test from being
        // reused.
        UserSessionManager.getInstance().clear()
        // Either listener callback, success or load error, sets done, so setup waits in both
        // cases. A failed load only shows up later in the test.
        var done = false
        AppConfigHolder(object : SplashActionListener {
            override fun onLoginResult(code: Int, msg: String) { done = true }
            override fun onLoadError(msg: String) { done = true }
            // onNoop leaves done unset, so an answer that arrives only here would leave runUntil
            // waiting.
            override fun onNoop() {}
        }).init()
        runUntil { done }
    }

    @After
    fun stopBackend() {
        server?.stop()
    }

    /** Opens the player of a drama as the app does; returns the hosting activity and its fragment. */
    private fun open(dramaId: String, current: Int): Pair<BaseReplaceFragmentActivity, DPDramaDetailFragment3> {
        // start needs an activity to launch from, so a plain one is built and set up first.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        DPDramaDetailFragment3.start(caller, dramaId, current)
        // Robolectric records a started activity instead of launching it. The host is therefore
        // built from the intent taken from the caller's shadow.
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(caller).nextStartedActivity)
            .setup().get()
        // single() fails if the host holds none or more than one such fragment.
        return host to host.supportFragmentManager.fragments.filterIsInstance<DPDramaDetailFragment3>().single()
    }

    /**
     * The safe cast gives null while the controller or its fragment doesn't exist yet.
     */
    private fun player(fragment: DPDramaDetailFragment3) = fragment.playerController?.getFragment() as? DramaDetailPagerFragment

    private fun pager(fragment: DPDramaDetailFragment3): ViewPager2? = player(fragment)?.view?.findViewById(com.garrilix.player.R.id.vp_player)

    /** The episode the player plays now, or null while it plays none. */
    private fun playing(fragment: DPDramaDetailFragment3): Int? {
        // A player whose view is gone counts as playing nothing.
        val player = player(fragment)?.takeIf { it.view != null } ?: return null
        // Only STATE_PLAYING counts; any other state answers null. A check such as
        // playing(fragment) == n therefore waits for real playback of episode n.
        return if (player.videoView.currentPlayState == VideoView.STATE_PLAYING) player.getCurrentDramaIndex() else null
    }

    /**
     * Passes call a success and a failure callback and waits until either fires. Returns the
     * success value, or null when the request failed.
     */
    private fun <T> ask(call: (RequestManagerFailKT<T>) -> Unit): T? {
        var answer: T? = null
        var done = false
        call(RequestManagerFailKT({ answer = it; done = true }, { done = true }))
        runUntil { done }
        return answer
    }

    /**
     * The mirror of ask: returns the error, or null when the call succeeded, so
     * assertNull(askError(...)) asserts success.
     */
    private fun <T> askError(call: (RequestManagerFailKT<T>) -> Unit): RequestError? {
        var error: RequestError? = null
        var done = false
        call(RequestManagerFailKT({ done = true }, { error = it; done = true }))
        runUntil { done }
        return error
    }

    /**
     * The !! makes a failed lookup fail the test at this point.
     */
    private fun userAction(dramaId: String) = ask<DramaUserActionBean> { RequestManager().requestUserAction(dramaId, "0", it) }!!

    /** The unlock dialog on screen, or null. */
    private fun unlockDialog(): DramaIaaUnlockDialog? {
        // Only the most recent dialog is examined, and a dialog that is no longer showing gives
        // null.
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return null
        return (dialog.window?.decorView?.let { find(it) })?.takeIf { dialog.isShowing }
    }

    /**
     * Searches the view tree depth-first and returns the first DramaIaaUnlockDialog view it meets.
     */
    private fun find(view: View): DramaIaaUnlockDialog? {
        if (view is DramaIaaUnlockDialog) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun startOpensThePlayerAndPlaysTheFirstEpisodeIntoTheWatchHistory() {
        val (host, fragment) = open("1003", 0)
        runUntil { playing(fragment) == 0 }
        // The pager holds all 26 episodes of drama 1003.
        assertEquals(26, pager(fragment)!!.adapter!!.itemCount)
        assertEquals("豪门之首富", host.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("第1集 | 共26集 ", host.findViewById<TextView>(R.id.episode_count).text.toString())
        // The play that just started is recorded as the last watch: drama 1003 at episode 0.
        val last = ask<DramaBean> { RequestManager().requestLastWatch(it) }
        assertEquals("1003", last?.id)
        assertEquals(0, last?.current)
    }

    @Test
    fun theNextPlayResumesWhereTheHistoryLeftTheDrama() {
        // History at index 2 wins over the current of 0 given to open, so playback resumes at
        // index 2.
        ask<Any> { RequestManager().reportPlay("1003", "2", it) }
        val (host, fragment) = open("1003", 0)
        runUntil { playing(fragment) == 2 }
        assertEquals("第3集", host.findViewById<TextView>(R.id.current_episode).text.toString())
    }

    @Test
    fun aBlockedEpisodeSpendsACreditWhenOneIsLeft() {
        // One reported ad gives this drama two credits, read back as shengyu_lock_num 2.
        ask<Any> { RequestManager().reportAdWatched("1003", 0, it) }
        assertEquals(2, ask<DramaUserActionBean> { RequestManager().requestAdUnlockNum("1003", it) }?.shengyu_lock_num)
        // Opening at index 5, a blocked episode, spends one credit without showing the dialog. The
        // count falls from 2 to 1 and 5 joins ji_shu.
        val (_, fragment) = open("1003", 5)
        runUntil { playing(fragment) == 5 }
        assertNull(unlockDialog())
        val state = userAction("1003")
        assertEquals(1, state.shengyu_lock_num)
        assertTrue(5 in state.ji_shu!!)
        // The fragment's view model holds the same count, 1, that the backend reports.
        assertEquals(1, fragment.mViewModel.userActionLiveData.value?.shengyu_lock_num)
    }

    @Test
    fun aBlockedEpisodeWithNoCreditAsksForAnAdAndTheAdUnlocksIt() {
        // 55 exp: the ad's 10 take the user to level 2 (60).
        ask<ActiveReportingBean> { RequestManager().reportActive(330, it) }
        // With no credits, opening at index 5 shows the unlock dialog instead of playing.
        val (host, fragment) = open("1003", 5)
        runUntil { unlockDialog() != null }
        val dialog = unlockDialog()!!
        // The button is polled for because it isn't visible yet when the dialog first shows.
        runUntil { dialog.findViewById<View>(R.id.btn_unlock).visibility == View.VISIBLE }
        assertEquals("豪门之首富-第6集", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("看广告解锁2集剧情", dialog.findViewById<TextView>(R.id.tv_unlock_tip).text.toString())
        assertEquals(null, playing(fragment))
        // The exp before the ad, compared below with the exp after it.
        val expBefore = ask<ActiveReportingBean> { RequestManager().requestLevelInfo(it) }!!.total_exp

        // The unlock's answers reset the badge; they may come before or after the level-up, so every text it showed counts.
        val floatTexts = mutableListOf<String>()
        fragment.mDatabind.levelUpView.findViewById<TextView>(R.id.tv_level_float)
            .doAfterTextChanged { floatTexts += it.toString() }
        dialog.findViewById<View>(R.id.btn_unlock).performClick()
        val level = host.findViewById<View>(R.id.withdraw_level_view)
        // The waits run in order. The level view must appear, the badge must read level 2, and
        // then the view must hide again while episode 5 plays.
        runUntil { level.visibility == View.VISIBLE }
        runUntil { floatTexts.any { it.startsWith("升级LV2") } }
        runUntil { playing(fragment) == 5 && level.visibility == View.GONE }
        val state = userAction("1003")
        assertTrue(5 in state.ji_shu!!)
        // The ad gave 2 credits; the unlock spent one.
        assertEquals(1, state.shengyu_lock_num)
        // The ad added exactly 10 exp.
        assertEquals(expBefore + 10, ask<ActiveReportingBean> { RequestManager().requestLevelInfo(it) }!!.total_exp)
        assertEquals(1, fragment.mViewModel.userActionLiveData.value?.shengyu_lock_num)
        assertEquals(5, player(fragment)!!.getCurrentDramaIndex())
    }

    @Test
    fun aDramaThatDoesNotLoadShowsTheErrorState() {
        // Drama 9999 doesn't load, so the screen falls back to its error state.
        val (host, _) = open("9999", 0)
        val state = host.findViewById<android.view.ViewGroup>(R.id.state)
        // Lists the state layout's visible children. The test expects exactly one, the retry text.
        fun shown() = (0 until state.childCount).map { state.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
        runUntil { (shown().singleOrNull() as? TextView)?.text?.toString() == "加载失败，点击重试" }
        // The player container stays hidden behind the error.
        assertEquals(View.GONE, host.findViewById<View>(R.id.fl_container).visibility)
    }

    @Test
    fun aRefreshWithFewerEpisodesLeavesThePagerInStepAndPlaysTheFirst() {
        val (_, fragment) = open("1003", 0)
        runUntil { playing(fragment) == 0 }
        val pager = pager(fragment)!!
        // Passing false makes the pager jump to index 2 without a smooth scroll.
        pager.setCurrentItem(2, false)
        runUntil { playing(fragment) == 2 }
        val player = player(fragment)!!
        val episodes = player.mViewModel.pageResult.value!!.list
        // Posting a result that keeps only the first episode shrinks the list from 26 to 1 while
        // position 2 is selected. The pager must drop to one item and play index 0.
        player.mViewModel.pageResult.value = EpisodePageResult(true, true, episodes.take(1))
        runUntil { playing(fragment) == 0 }
        assertEquals(1, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun closingTheUnlockDialogWithoutCreditsLeavesTheEpisodeLocked() {
        // Index 4 is blocked and this user has no credits, so the dialog shows.
        val (_, fragment) = open("1003", 4)
        runUntil { unlockDialog() != null }
        val dialog = unlockDialog()!!
        // The close button is polled until it has a listener, since it isn't wired when the dialog
        // first appears.
        runUntil { dialog.findViewById<View>(R.id.iv_close).hasOnClickListeners() }
        dialog.findViewById<View>(R.id.iv_close).performClick()
        runUntil { unlockDialog() == null }
        assertNull(playing(fragment))
        // Closing unlocks nothing: index 4 stays out of ji_shu.
        assertFalse(4 in userAction("1003").ji_shu!!)
    }

    @Test
    fun pastTheFreeAdsTheDialogAsksForTheCaptchaThatTheBackendChecks() {
        // Two ads reported before opening use up the ones allowed without a captcha. The dialog
        // then shows the web view in place of the unlock button.
        repeat(2) {
            ask<Any> { RequestManager().reportAdWatched("1003", 0, it) }
        }
        val (_, fragment) = open("1003", 5)
        runUntil { unlockDialog()?.findViewById<View>(R.id.behavior_web_view)?.visibility == View.VISIBLE }
        val dialog = unlockDialog()!!
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btn_unlock).visibility)
        assertEquals("滑动解锁剧集", dialog.findViewById<TextView>(R.id.tv_behavior_unlock_hint).text.toString())
        // The bridge is fetched from the WebView shadow under the name "android", so the test
        // calls it the way the page's script would.
        val page = shadowOf(dialog.findViewById<WebView>(R.id.behavior_web_view)).getJavascriptInterface("android")
                as DramaIaaUnlockDialog.JavaInterface
        assertEquals("drama-unlock", page.getCaptchaId())

        // A token that is not the captcha's fails on the backend: the dialog closes, nothing unlocks.
        page.unlockComplete("captcha:other", "drama-unlock")
        runUntil { unlockDialog() == null }
        assertEquals("解锁失败", ShadowToast.getTextOfLatestToast())
        assertNull(playing(fragment))

        // Tapping the current-episode label brings the dialog back for the same locked episode.
        fragment.mDatabind.currentEpisode.performClick()
        runUntil { unlockDialog()?.findViewById<View>(R.id.behavior_web_view)?.visibility == View.VISIBLE }
        val again = shadowOf(unlockDialog()!!.findViewById<WebView>(R.id.behavior_web_view)).getJavascriptInterface("android")
                as DramaIaaUnlockDialog.JavaInterface
        // A token the backend accepts for drama-unlock unlocks index 5, which then plays and
        // appears in ji_shu.
        again.unlockComplete("captcha:drama-unlock", "drama-unlock")
        runUntil { playing(fragment) == 5 }
        assertTrue(5 in userAction("1003").ji_shu!!)
    }

    @Test
    fun theEpisodePickerPlaysThePickedEpisodeAndMarksTheLockedOnes() {
        val (host, fragment) = open("1003", 0)
        runUntil { playing(fragment) == 0 }
        // The picker opens from the parent of the episode-count view, not from the count text
        // itself.
        host.findViewById<View>(R.id.episode_count).let { (it.parent as View).performClick() }
        runUntil { fragment.childFragmentManager.findFragmentByTag("DPDramaSelectedDialog") != null }
        val picker = fragment.childFragmentManager.findFragmentByTag("DPDramaSelectedDialog")!!
        val grid = picker.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_episodes)
        // More than three cells must be laid out before cells 2 and 3 can be read.
        runUntil { grid.childCount > 3 }
        // Cell 2 shows no lock and cell 3 does, which matches the earlier tests where indices 4
        // and 5 were blocked and 0 to 2 played.
        assertEquals(View.GONE, grid.getChildAt(2).findViewById<View>(R.id.iv_lock).visibility)
        assertEquals(View.VISIBLE, grid.getChildAt(3).findViewById<View>(R.id.iv_lock).visibility)
        // Picking cell 1 plays index 1, and the header shows it one-based as 第2集.
        grid.getChildAt(1).performClick()
        runUntil { playing(fragment) == 1 }
        assertEquals("第2集 | 共26集 ", host.findViewById<TextView>(R.id.episode_count).text.toString())
    }

    @Test
    fun theBackendKeepsTheUnlockAndCreditRules() {
        val requests = RequestManager()
        // No ad has been watched yet. Locked index 5 fails for lack of credits, free index 1
        // succeeds, and 26 is past the last index, 25, of 26 episodes.
        assertEquals("解锁次数不足", askError<Any> { requests.unlockEpisode("1003", 5, it) }?.message)
        assertNull(askError<Any> { requests.unlockEpisode("1003", 1, it) })
        assertEquals("剧集不存在", askError<Any> { requests.unlockEpisode("1003", 26, it) }?.message)
        // Credits and reward are both refused before any ad.
        assertEquals("请先观看广告", askError<DramaUserActionBean> { requests.requestAdUnlockNum("1003", it) }?.message)
        assertEquals("请先观看广告", askError<com.garrilix.common.bean.AdRewardBean> { requests.requestAdReward("短剧解锁弹窗", "", it) }?.message)
        // A drama free for a time has every episode.
        assertEquals((0 until 61).toSet(), userAction("1008").ji_shu)

        // One watched ad: its credits and its reward once each, credits on that drama only.
        ask<Any> { requests.reportAdWatched("1003", 5, it) }
        // The first read answers 2 credits and the second read is refused, so credits can be
        // claimed once per ad.
        assertEquals(2, ask<DramaUserActionBean> { requests.requestAdUnlockNum("1003", it) }?.ad_unlock_num)
        assertEquals("请先观看广告", askError<DramaUserActionBean> { requests.requestAdUnlockNum("1003", it) }?.message)
        // The reward is paid once as well, and drama 1004 gets none of the credits.
        assertEquals("0.05", ask<com.garrilix.common.bean.AdRewardBean> { requests.requestAdReward("短剧解锁弹窗", "", it) }?.money)
        assertEquals(0, userAction("1004").shengyu_lock_num)
        // Unlocking index 5 twice succeeds both times but spends only one credit, 2 down to 1.
        // Unlocking an episode that is already open costs nothing.
        assertNull(askError<Any> { requests.unlockEpisode("1003", 5, it) })
        assertNull(askError<Any> { requests.unlockEpisode("1003", 5, it) })
        assertEquals(1, userAction("1003").shengyu_lock_num)

        // The third ad needs a passed captcha, and one passed captcha covers one ad.
        assertNull(userAction("1003").yzgz_info?.captcha_id)
        ask<Any> { requests.reportAdWatched("1003", 6, it) }
        // The second ad is accepted and the third is refused until a captcha is passed. After that
        // refusal the state names the captcha drama-unlock.
        assertEquals("请先完成验证", askError<Any> { requests.reportAdWatched("1003", 7, it) }?.message)
        assertEquals("drama-unlock", userAction("1003").yzgz_info?.captcha_id)
        // A token checked against another captcha id fails, and the matching id passes.
        assertEquals(false, ask<com.garrilix.common.model.videoshow.YiDunVerifyModel.Result> {
            requests.verifyYidun("captcha:drama-unlock", "other", "jiesuo_juji", it)
        }?.result)
        assertEquals(true, ask<com.garrilix.common.model.videoshow.YiDunVerifyModel.Result> {
            requests.verifyYidun("captcha:drama-unlock", "drama-unlock", "jiesuo_juji", it)
        }?.result)
        // After one pass, the third ad is accepted and the fourth is refused again, so each pass
        // covers a single ad.
        assertNull(askError<Any> { requests.reportAdWatched("1003", 7, it) })
        assertNotNull(askError<Any> { requests.reportAdWatched("1003", 8, it) })
    }
}
