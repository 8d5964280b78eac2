/*
 * Drives the older theatre's screens under Robolectric against a local BackendServer that each
 * test starts with config overrides and then logs into. Pages open through show, which records
 * them so that stop can tear each one down before the server goes. Helpers read the list's rows
 * from its adapter data, find texts on showing dialogs, open drama 1003 in the player and ask the
 * backend which episodes are open. Each test clicks views, waits with runUntil until the UI or the
 * backend reaches the expected state, and then asserts on texts, started intents and EventBus
 * registration.
 */
package com.brivalio.v.show.theatre

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.blankj.utilcode.util.GsonUtils
import com.brivalio.v.show.R
import com.brivalio.v.show.plays.dialog.DPDramaSelectedDialog
import com.brivalio.v.show.tabs.Page
import com.brivalio.v.show.tabs.open
import com.brivalio.v.show.tabs.row
import com.brivalio.v.show.ui.dialog.DramaUnlockDialog
import com.brivalio.v.show.ui.fragment.DPDramaDetailFragment
import com.brivalio.v.show.ui.fragment.DPDramaHistoryFragment
import com.brivalio.v.show.ui.fragment.DPDramaVideoFragment2
import com.brivalio.v.show.viewmodel.DPDramaViewModel2
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.splash.activity.MainActivity
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.shadows.ShadowToast
import testkit.findText
import testkit.login
import testkit.reportPlay
import testkit.runUntil
import testkit.startBackend
import unnamed.DramaListItem
import unnamed.RequestManager
import unnamed.SpConfig
import unnamed.UserSessionManager
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.time.Duration

/** The older theatre: its drama list, the content-SDK player, the reward-video unlock and the sign-in popup. */
@RunWith(RobolectricTestRunner::class)
class TheatreTest {
    /**
     * A lateinit var rather than a val because aNewUsersDramaThatThePlatformLacksOpensNothing
     * stops it and starts another one, so stop always stops the one started last.
     */
    private lateinit var server: BackendServer

    @Before
    fun start() {
        // The kf_url here is the page the customer-service icon must open, and zqj_num 2 matches
        // the two chase red packets the watching test claims before none comes.
        server = startBackend("kf_url" to "http://localhost/kf", "theatre_rules.zqj_num" to 2, "theatre_rules.zqj_time" to 12)
        // Every test starts logged in; the test that restarts the backend clears the session and
        // logs in again.
        login()
    }

    /**
     * Only pages opened through show are kept here; activities that a test builds itself are not
     * torn down by stop.
     */
    private val pages = mutableListOf<Page<*>>()

    @After
    fun stop() {
        // Gone pages leave EventBus, so no later test's events reach them.
        pages.forEach { it.controller.pause().stop().destroy() }
        server.stop()
    }

    /**
     * Returns the Page, so that destructuring it gives the host activity and then the fragment.
     */
    private fun <F : Fragment> show(fragment: F): Page<F> = open(fragment).also { pages += it }

    /** Lets the list's opening refresh (1.3 s after it shows) run out. */
    private fun settle(list: DPDramaVideoFragment2) {
        // Waits for the first rows, so that the delayed refresh is counted from a list that is
        // already showing.
        runUntil { rows(list).isNotEmpty() }
        // Moves the main looper's clock 2 s ahead, past the 1.3 s delay, so that the delayed
        // refresh actually fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Waits for the refresh to finish, so that later reads see the refreshed list and not a
        // list about to be replaced.
        runUntil { list.mDatabind.refreshLayout.state == RefreshState.None }
    }

    /**
     * Reads the adapter's data rather than the laid-out views, so rows that are off screen count
     * too; a row that is not a DramaListItem fails the cast.
     */
    private fun rows(list: DPDramaVideoFragment2) =
        (list.mDatabind.recyclerView.adapter as BaseQuickAdapter<*, *>).data.map { it as DramaListItem }

    /**
     * Rows with no drama are dropped, so only drama ids remain, in list order.
     */
    private fun dramaIds(list: DPDramaVideoFragment2) = rows(list).mapNotNull { it.drama?.id }

    /** The text view of a dialog on screen showing exactly text, or null. */
    private fun shown(text: String): TextView? =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { findText(it.window!!.decorView, text) }

    /** Opens 1003 (26 episodes, 1 to 3 free) in the player, as the list hands it over. */
    private fun detail(): Pair<Activity, DPDramaDetailFragment> {
        // index 1 makes the player start at episode 1, and total 26 is what the bottom bar's
        // episode count shows.
        val drama = DPDrama().apply { id = 1003; index = 1; title = "豪门之首富"; total = 26 }
        // The drama goes in as JSON under key_drama, which is the same key that the list's click
        // puts in the player's intent.
        val (host, fragment) = show(DPDramaDetailFragment().apply { arguments = bundleOf("key_drama" to GsonUtils.toJson(drama)) })
        return host to fragment
    }

    /** The player shows 1003's episode playing. */
    private fun playing(host: Activity, episode: Int) = findText(host.window.decorView, "豪门之首富\n第${episode}集\n播放中") != null

    private fun openEpisodes(dramaId: String): Set<Int> {
        var bean: HomePageBean? = null
        // The success callback only stores the bean; the runUntil that follows waits for it, and
        // the !! on ji_shu fails the test if the backend answers without an open set.
        RequestManager().requestDramaDetail(dramaId, RequestManagerFailKT({ bean = it }))
        runUntil { bean != null }
        return bean!!.ji_shu!!
    }

    @Test
    fun theListShowsTheServersDramasFirstThenPagesOnWithAdRowsAndOpensADrama() {
        val (host, list) = show(DPDramaVideoFragment2())
        settle(list)
        // The backend's choice (the best rated) first, then the catalogue page by page without them.
        assertEquals(listOf(1024L, 1049L, 1023L, 1048L, 1022L, 1047L, 1021L, 1046L), dramaIds(list))
        runUntil { list.mDatabind.tvGold.text.isNotEmpty() } // the home data comes by its own request
        assertEquals("0.00元", list.mDatabind.tvGold.text.toString())
        assertEquals("4.9元", list.mDatabind.tvSignMoney.text.toString())
        // Three load-more rounds; each waits for the layout to be idle first, because autoLoadMore
        // does nothing while a refresh or load is still running.
        repeat(3) {
            val before = rows(list).size
            runUntil { list.mDatabind.refreshLayout.state == RefreshState.None }
            list.mDatabind.refreshLayout.autoLoadMore()
            runUntil { rows(list).size > before }
        }
        val ids = dramaIds(list)
        // After the first 8, the catalogue runs 1001 to 1030 without the four already shown (1021
        // to 1024), which makes 26 ids.
        assertEquals((1001L..1030L).filter { it !in listOf(1021L, 1022L, 1023L, 1024L) }, ids.drop(8))
        assertEquals(ids.size, ids.toSet().size)
        // An ad row after the 6th, 22nd … drama.
        val adsAfter = rows(list).withIndex().filter { it.value.itemType == 11 }.map { (i, _) -> rows(list).take(i).count { it.itemType == 12 } }
        assertEquals(listOf(6, 22), adsAfter)

        // Adapter position 1 opens 1024, the first drama in the data.
        list.mDatabind.recyclerView.row(1).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(DPDramaDetailFragment::class.java.name, intent.getStringExtra("fragment"))
        assertEquals(1024L, GsonUtils.fromJson(intent.getBundleExtra("args")!!.getString("key_drama"), DPDrama::class.java).id)
    }

    @Test
    fun withNoServerChoiceLoadingMoreAppendsThePages() {
        (1001..1068).forEach { reportPlay(it.toString(), 0) }
        val (_, list) = show(DPDramaVideoFragment2())
        settle(list)
        // The first page holds 10 dramas, and one load-more makes 20, in catalogue order.
        assertEquals(10, rows(list).count { it.itemType == 12 })
        list.mDatabind.refreshLayout.autoLoadMore()
        runUntil { rows(list).count { it.itemType == 12 } == 20 }
        assertEquals((1001L..1020L).toList(), dramaIds(list))
    }

    @Test
    fun listBuildingPutsAnAdRowAfterThe6th22ndAnd38thDramaAndAlternatesColumns() {
        // The view model is used on its own, with no page, to check how rows are built.
        val vm = DPDramaViewModel2()
        val dramas = (1..20).map { DPDrama().apply { id = it.toLong() } }
        // Two calls of 20 dramas each give 40 drama rows. The ads land at index 6 (after 6
        // dramas), 23 (22 dramas plus one ad) and 40 (38 dramas plus two ads). The third ad falls
        // inside the second call, so the drama count carries over from one call to the next.
        val rows = vm.buildItems(dramas) + vm.buildItems(dramas)
        assertEquals(listOf(6, 23, 40), rows.withIndex().filter { it.value.itemType == 11 }.map { it.index })
        // The column also carries over between the two calls, alternating 0 and 1 across all 40
        // drama rows.
        assertEquals(List(40) { it % 2 }, rows.filter { it.itemType == 12 }.map { it.col })
        // After the watched count is set back to 0, a fresh build puts its first ad at index 6
        // again.
        vm.setWatchedCount(0)
        assertEquals(6, vm.buildItems(dramas).indexOfFirst { it.itemType == 11 })
    }

    @Test
    fun theHeaderShowsTheDramasWatchedHereMoreOpensTheHistoryAndTheIconTheCustomerService() {
        // Plays 1003's episode 1 first, so that the list's header has a watched drama to show.
        val (player, _) = detail()
        runUntil { playing(player, 1) }
        val (host, list) = show(DPDramaVideoFragment2())
        val header = host.findViewById<View>(R.id.layoutLastWatch)
        // The header is only checked once it is shown and names episode 1, since it fills in after
        // the page opens.
        runUntil { header.isShown && findText(header, "看到第1集") != null }
        assertNotNull(findText(header, "豪门之首富"))
        header.findViewById<RecyclerView>(R.id.rlLastWatch).row(0).performClick()
        assertEquals(1003L, GsonUtils.fromJson(shadowOf(host).nextStartedActivity.getBundleExtra("args")!!.getString("key_drama"), DPDrama::class.java).id)
        header.findViewById<View>(R.id.tvMore).performClick()
        assertEquals(DPDramaHistoryFragment::class.java.name, shadowOf(host).nextStartedActivity.getStringExtra("fragment"))
        // The customer-service page (config kf_url).
        list.mDatabind.ivCustomservice.performClick()
        val page = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals("http://localhost/kf", page.getStringExtra("Url"))
    }

    @Test
    fun aNewUsersStartUpFlowRunsTheRtaWithdrawTheLoginPopupTheRedPacketTheSignInAndOpensTheNewUsersDrama() {
        val (host, list) = show(DPDramaVideoFragment2())
        // The first dialog of the chain is the withdraw one; its "+0.3元" result dialog is closed
        // before the login popup comes.
        runUntil { shown("立即提现") != null }
        shown("立即提现")!!.performClick()
        runUntil { shown("+0.3元") != null }
        shown("我知道了")!!.performClick()
        // The new user's login popup: agreed, the login waits for a reward ad (jili mode), then WeChat logs
        // the user in and the red packet's reward ad follows.
        runUntil { shown("微信登录领红包") != null }
        // The agreement checkbox is ticked first; without it, the login only shows a toast (see
        // LoginDialogTest).
        shown("微信登录领红包")!!.rootView.findViewById<View>(R.id.checkAgree).performClick()
        shown("微信登录领红包")!!.performClick()
        runUntil { list.mDatabind.addMoneyLayout.txtRedPag.text.toString() == "+3000" }
        assertTrue(ShadowToast.showedToast("微信登录成功"))
        runUntil { shown("立即签到") != null }
        // The sign-in reward is read from the tvMoney next to the claimable label in the same
        // parent.
        assertEquals("0.1元", shown("可领取")!!.let { (it.parent as ViewGroup).findViewById<TextView>(R.id.tvMoney).text.toString() })
        assertNotNull(shown("第7天"))
        shown("立即签到")!!.performClick()
        runUntil { shown("今日已签到") != null }
        assertEquals("签到成功，获得0.1元", ShadowToast.getTextOfLatestToast())
        assertNotNull(shown("已领取"))
        // 0.40元 is the 0.3 withdrawal plus the 0.1 sign-in, counted from the 0.00元 that a fresh
        // list shows.
        runUntil { list.mDatabind.tvGold.text.toString() == "0.40元" }

        // Closing the sign-in dialog is what lets the flow go on to open the new user's drama.
        shown("今日已签到")!!.rootView.findViewById<View>(R.id.iv_close).performClick()
        // Last: the new user's drama opens.
        runUntil { shadowOf(host).peekNextStartedActivity() != null }
        val args = shadowOf(host).nextStartedActivity.getBundleExtra("args")!!
        assertEquals(1001L, GsonUtils.fromJson(args.getString("key_drama"), DPDrama::class.java).id)
    }

    @Test
    fun theDetailPlaysAFreeEpisodeAndBlocksALockedOneUntilItsRewardVideoUnlocksIt() {
        val (host, fragment) = detail()
        runUntil { playing(host, 1) }
        assertEquals("第1集 | 共26集 已完结", fragment.mDatabind.dramaDetailBottom.episodeText.text.toString())
        // The pause icon is hidden while an episode plays and is shown while the unlock dialog
        // blocks.
        assertEquals(View.GONE, fragment.mDatabind.ivPause.visibility)

        fragment.mDatabind.dramaDetailBottom.root.performClick()
        runUntil { fragment.childFragmentManager.findFragmentByTag("DPDramaSelectedDialog") != null }
        val picker = fragment.childFragmentManager.findFragmentByTag("DPDramaSelectedDialog") as DPDramaSelectedDialog
        runUntil { picker.view != null }
        // Position 4 is episode 5, locked because only 1 to 3 are free.
        picker.requireView().findViewById<RecyclerView>(R.id.rv_episodes).row(4).performClick()
        // Waits for a click listener as well, since the button can show before it is wired.
        runUntil { shown("看视频解锁")?.hasOnClickListeners() == true }
        assertEquals(View.VISIBLE, fragment.mDatabind.ivPause.visibility)
        assertFalse(playing(host, 5))
        assertNotNull(shown("看视频解锁3集剧情"))

        shown("看视频解锁")!!.performClick()
        runUntil { playing(host, 5) }
        assertEquals("成功解锁3集剧情!", ShadowToast.getTextOfLatestToast())
        // Unlocking 3 episodes from episode 5 opens 5, 6 and 7 on top of the free 1 to 3.
        assertEquals(setOf(1, 2, 3, 5, 6, 7), openEpisodes("1003"))
        assertEquals(View.GONE, fragment.mDatabind.ivPause.visibility)
        // The unlock's reward shows as 10 in the top counter and 0.05元 in gold.
        runUntil { fragment.mDatabind.topGoldYb.ybText.text.toString() == "10个" }
        assertEquals("0.05元", fragment.mDatabind.topGoldYb.goldText.text.toString())
    }

    @Test
    fun watchingLongEnoughBringsTheChaseRedPacketAsOftenAsTheDayAllows() {
        val (host, fragment) = detail()
        runUntil { playing(host, 1) }
        for (claimed in 1..2) {
            runUntil(Duration.ofSeconds(1)) { shown("立即领取") != null }
            shown("立即领取")!!.performClick()
            // Each claim adds 5 to the counter: 5 after the first claim, 10 after the second.
            runUntil { fragment.mDatabind.topGoldYb.ybText.text.toString() == "${5 * claimed}个" }
            assertEquals("+300", fragment.mDatabind.addMoneyAnim.goldText.text.toString())
        }
        // The day's last one is claimed: none comes however long the drama plays on.
        repeat(36) {
            // Advances the clock one second at a time for 36 s, and checks after each step that no
            // red packet dialog has come.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(5)
            assertNull(shown("立即领取"))
        }
        assertTrue(playing(host, 1))
    }

    @Test
    fun goWithdrawOpensMainActivitysWalletPage() {
        // Each withdraw button is paired with the page index that MainActivity must select: 0 for
        // gold and 1 for the other counter.
        for ((button, page) in listOf(R.id.stvGoWithdraw to 0, R.id.stvYbGoWithdraw to 1)) {
            val (host, _) = detail()
            host.findViewById<View>(button).performClick()
            // MainActivity is started from the application, so the intent is read from the
            // application's shadow rather than the host's.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(MainActivity::class.java.name, intent.component?.className)
            assertTrue(host.isFinishing)
            assertEquals(page, appViewModel().selectedPage.value)
            // MainActivity is built from that intent, to check that the selected page shows its
            // profile container.
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            assertEquals(View.VISIBLE, main.findViewById<View>(com.garrilix.splash.R.id.profile_container).visibility)
        }
    }

    /** Unlocks by the dialog's reward video for the drama at index, with jiShu open; answers the episodes the backend now has open. */
    private fun unlockFrom(dramaId: Long, total: Int, index: Int, jiShu: Set<Int>): Set<Int> {
        // A plain AppCompatActivity hosts the dialog; it is not added to pages.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val drama = DPDrama().apply { id = dramaId; this.total = total; this.index = index }
        var result: Set<Int>? = null
        // jiShu is the open set the dialog is told about, and the callback keeps the episodes from
        // the unlock's answer.
        val dialog = DramaUnlockDialog.show(activity, drama, jiShu, 3, "", "") { result = it.jiShu.toSet() }
        runUntil { shown("看视频解锁") != null }
        runUntil { shown("看视频解锁")!!.hasOnClickListeners() }
        shown("看视频解锁")!!.performClick()
        runUntil { result != null }
        // The dialog must close and then unregister from EventBus once the unlock is done.
        runUntil { dialog?.isShow == false }
        assertFalse(EventBus.getDefault().isRegistered(dialog))
        return result!!
    }

    @Test
    fun theUnlockPicksTheCurrentAndTheNextLockedEpisodesWrappingAndStopsWhenNoneIsLeft() {
        // 1021: 30 episodes, 1 to 3 free. From the last one it wraps, skipping the open 1 and 2: 30, 3, 4.
        assertEquals(setOf(1, 2, 3, 4, 30), unlockFrom(1021, 30, 30, setOf(1, 2)))
        // Every other episode open: only the current one is picked, and the picking ends.
        assertEquals(setOf(1, 2, 3, 7), unlockFrom(1022, 37, 7, (1..37).toSet() - 7))
    }

    /** Points the app at a port where nothing answers: its requests fail as with no network. */
    private fun offline() = SpConfig.put(ApiClient.KEY_BASE_URL, "http://localhost:1/")

    @Test
    fun aRefreshWhoseListRequestFailsStopsSpinningAndKeepsTheList() {
        val (_, list) = show(DPDramaVideoFragment2())
        settle(list)
        val ids = dramaIds(list)
        offline()
        // true means a refresh started; the next wait covers its failure as well as a success.
        assertTrue(list.mDatabind.refreshLayout.autoRefresh())
        runUntil { list.mDatabind.refreshLayout.state == RefreshState.None }
        assertEquals(ids, dramaIds(list))
    }

    @Test
    fun aNewUsersDramaThatThePlatformLacksOpensNothing() {
        // Restarts the backend with the RTA step off and a new user's drama (9999) that the
        // catalogue does not have.
        server.stop()
        server = startBackend("zfb_rta_switch" to false, "short_play_config" to mapOf("newpeople_dramaId" to "9999"))
        // The session is cleared before logging in again, so the new backend's user is the one
        // used.
        UserSessionManager.getInstance().clear()
        login()
        val (host, _) = show(DPDramaVideoFragment2())
        runUntil { shown("微信登录领红包") != null }
        // Closes the login popup without logging in, so the flow moves straight on to the sign-in.
        shown("微信登录领红包")!!.rootView.findViewById<View>(R.id.ivClose).performClick()
        runUntil { shown("立即签到") != null }
        shown("立即签到")!!.rootView.findViewById<View>(R.id.iv_close).performClick()
        // The stored flag shows that the step which opens the new user's drama has run, so the
        // empty check below is not made too early.
        runUntil { SpConfig.getBoolean("KEY_IS_AUTO_SKIPPED_DRAMA", false) }
        assertNull(shadowOf(host).peekNextStartedActivity())
    }

    @Test
    fun anUnlockThatFailedIsRetriedInTheSameDialogForTheSameEpisodes() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val drama = DPDrama().apply { id = 1021; total = 30; index = 30 }
        var result: Set<Int>? = null
        DramaUnlockDialog.show(activity, drama, setOf(1, 2), 3, "", "") { result = it.jiShu.toSet() }
        runUntil { shown("看视频解锁")?.hasOnClickListeners() == true }
        // The video's red id comes; the unlock after it meets no network.
        val online = SpConfig.getString(ApiClient.KEY_BASE_URL, "")
        // Posted as if the reward video had finished; the unlock request that it triggers then
        // meets the dead port set by offline.
        EventBus.getDefault().post(RewardEvent(16000, 1089))
        offline()
        runUntil { ShadowToast.getTextOfLatestToast() == "网络异常，请稍后重试" }
        SpConfig.put(ApiClient.KEY_BASE_URL, online)
        // The retry uses the same dialog, and must open the same episodes as unlockFrom's first
        // case.
        shown("看视频解锁")!!.performClick()
        runUntil { result != null }
        assertEquals(setOf(1, 2, 3, 4, 30), result)
    }
}
