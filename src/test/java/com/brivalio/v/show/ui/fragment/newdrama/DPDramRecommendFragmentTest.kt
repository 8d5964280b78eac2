/*
 * Drives the recommend feed end to end under Robolectric against the test backend. Each test opens
 * DPDramRecommendFragment in its host, takes the DramaDiscoverPagerFragment it embeds, and polls
 * with runUntil until pages are laid out and the video plays. The helpers build on one another:
 * feed finds the pager, page waits for a bound view holder, and playsPage waits for playback on
 * that page and then reads the URL the player holds. Setup sets the media player shadow before the
 * backend starts and login runs, and stop shuts that backend after each test.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.brivalio.v.show.R
import com.brivalio.v.show.tabs.open
import com.brivalio.v.show.tabs.startedPlayer
import com.brivalio.v.show.viewmodel.DPDramRecommendViewModel
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.player.core.adapter.DramaDiscoverPagerAdapter
import com.garrilix.player.core.fragment.DramaDiscoverPagerFragment
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import testkit.findText
import testkit.login
import testkit.reportPlay
import testkit.runUntil
import testkit.startBackend
import unnamed.AppConfigHolder
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

@RunWith(RobolectricTestRunner::class)
class DPDramRecommendFragmentTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        // The device's media player: every video is a minute long and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Kept in a field so stop can shut it, and so one test can stop it and start it again on
        // the same port.
        server = startBackend()
        login()
    }

    @After
    fun stop() {
        server.stop()
    }

    /** The recommend feed hosted in BaseReplaceFragmentActivity: the activity and the pager the feed embeds. */
    private fun feed() = open(DPDramRecommendFragment()).let { (host, feed) ->
        host to feed.childFragmentManager.findFragmentById(R.id.fragment_container) as DramaDiscoverPagerFragment
    }

    /** The bound page at position, once the pager has laid it out. */
    private fun DramaDiscoverPagerFragment.page(position: Int): DramaDiscoverPagerAdapter.ViewHolder {
        // The pager's first child is taken as the RecyclerView that holds its pages, where bound
        // view holders can be looked up.
        val list = mViewBind.vpPlayer.getChildAt(0) as RecyclerView
        // Polled, because a holder for this position exists only after the pager has laid it out.
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        // Looked up again because the polling lambda keeps no result. The cast fails if the
        // adapter binds another holder type.
        return list.findViewHolderForAdapterPosition(position) as DramaDiscoverPagerAdapter.ViewHolder
    }

    /** Waits until the video plays on the page at position; answers the page's video URL. */
    private fun DramaDiscoverPagerFragment.playsPage(position: Int): String {
        val page = page(position)
        // Both checks are needed. The pager has one videoView, which can still be playing inside
        // the previous page's container, so the playing state alone doesn't prove the selected
        // page plays.
        runUntil { videoView?.currentPlayState == VideoView.STATE_PLAYING && videoView?.parent == page.container }
        // mUrl is private in BaseVideoView, so reflection reads it. The tests compare only its
        // tail, such as media/1001/0.mp4 for drama 1001 at episode index 0.
        return BaseVideoView::class.java.getDeclaredField("mUrl").apply { isAccessible = true }.get(videoView) as String
    }

    @Test
    fun theFeedShowsTrailersWithTheGoldBadgeAndPlaysTheSelectedPage() {
        val (_, pager) = feed()
        // The first page plays without any swipe, at index 0, because no play has been reported
        // for this user.
        assertTrue(pager.playsPage(0).endsWith("media/1001/0.mp4"))
        // The first request fills exactly ten pages.
        assertEquals(10, pager.mViewBind.vpPlayer.adapter!!.itemCount)
        val first = pager.page(0)
        assertEquals("总裁之归来", first.titleText.text.toString())
        // 73 episodes at 1.5 gold each, with the config's suffix.
        assertEquals("109.5金币/部", first.controlView.findViewById<TextView>(R.id.tv_gold).text.toString())

        // Moving to page 1 must carry the player over to the second page. playsPage checks both
        // its state and its container.
        pager.mViewBind.vpPlayer.currentItem = 1
        assertTrue(pager.playsPage(1).endsWith("media/1002/0.mp4"))
        assertEquals("归来之千金", pager.page(1).titleText.text.toString())
    }

    @Test
    fun loadMoreAppendsPagesUntilAShortOneAndRefreshStartsOver() {
        val (_, pager) = feed()
        // Waiting for the first video ensures the initial load is done before any load-more
        // starts.
        pager.playsPage(0)
        val refresh = pager.mViewBind.refreshLayout
        // Each round adds one request's worth of pages. The expected counts are 20, 30, 40, 50 and
        // 60, then 68 when pages is 7, because minOf caps the count at the catalogue's size.
        for (pages in 2..7) {
            assertTrue(refresh.autoLoadMore())
            // Waiting for RefreshState.None as well keeps the next autoLoadMore from being asked
            // while the layout is still busy.
            runUntil { pager.mViewBind.vpPlayer.adapter!!.itemCount == minOf(pages * 10, 68) && refresh.state == RefreshState.None }
        }
        // The seventh page held 8 of the catalogue's 68 dramas: there is no more to load.
        assertFalse(refresh.autoLoadMore())
        // Jumping straight to the last index, 67, shows that appended pages play too. Its URL
        // belongs to drama 1068.
        pager.mViewBind.vpPlayer.setCurrentItem(67, false)
        assertTrue(pager.playsPage(67).endsWith("media/1068/0.mp4"))

        // Back at the top, a pull loads the first page anew, and more can be loaded again.
        pager.mViewBind.vpPlayer.setCurrentItem(0, false)
        assertTrue(refresh.autoRefresh())
        // The refresh replaces the list instead of adding to it, so the count falls from 68 back
        // to 10.
        runUntil { pager.mViewBind.vpPlayer.adapter!!.itemCount == 10 && refresh.state == RefreshState.None }
        assertTrue(pager.playsPage(0).endsWith("media/1001/0.mp4"))
        // A true answer shows that the refresh cleared the no-more-data state left by the short
        // page.
        assertTrue(refresh.autoLoadMore())
        runUntil { pager.mViewBind.vpPlayer.adapter!!.itemCount == 20 }
    }

    @Test
    fun aLoadedPageIsReportedAsInsertedAfterTheLastRow() {
        val (_, pager) = feed()
        pager.playsPage(0)
        val inserted = ArrayList<Pair<Int, Int>>()
        // Registered only after the first page has played, so the notification from the initial
        // load isn't counted.
        pager.mViewBind.vpPlayer.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })
        assertTrue(pager.mViewBind.refreshLayout.autoLoadMore())
        runUntil { pager.mViewBind.vpPlayer.adapter!!.itemCount == 20 }
        // One insert of 10 rows starting at 10 means the adapter reported a range insert after the
        // existing rows. A full data change would not reach onItemRangeInserted.
        assertEquals(listOf(10 to 10), inserted)
    }

    @Test
    fun aFirstPageThatFailsShowsTheErrorAndATapLoadsIt() {
        // The port is read before the server stops, so the backend can come back at the address
        // the client already uses.
        val port = java.net.URI(com.garrilix.common.network.ApiClient.baseUrl).port
        server.stop()
        val (_, pager) = feed()
        // A match counts only while isShown holds, that is, while the view and all its parents are
        // visible.
        val error = { findText(pager.mViewBind.stateLayout, "加载失败，点击重试")?.takeIf { it.isShown } }
        runUntil { error() != null }
        server.start(port)
        // The backend is back before the tap, so the retry loads the first page and plays it.
        error()!!.performClick()
        assertTrue(pager.playsPage(0).endsWith("media/1001/0.mp4"))
    }

    @Test
    fun aTapOnThePageOrOnTheCoverOpensTheTrailersEpisode() {
        // The user is at episode 2 (index 1) of the first drama: that is its trailer.
        reportPlay("1001", 1)
        val (host, pager) = feed()
        // The feed plays the episode taken from the watch history, index 1, instead of index 0.
        assertTrue(pager.playsPage(0).endsWith("media/1001/1.mp4"))
        val first = pager.page(0)
        // All three targets are tapped in turn: the control view, the follow text and the cover.
        // After each tap, startedPlayer(host) must answer drama 1001 at index 1.
        first.controlView.performClick()
        assertEquals("1001" to 1, startedPlayer(host))
        first.followText.performClick()
        assertEquals("1001" to 1, startedPlayer(host))
        first.controlView.coverView.performClick()
        assertEquals("1001" to 1, startedPlayer(host))
    }

    @Test
    fun theBadgeSplitsTheConfiguredTextIntoFormatAndSuffixAndHidesWithoutOne() {
        // Installs a config with the given gold text and then builds a new view model, so each
        // model is made after its own config.
        fun model(text: String): DPDramRecommendViewModel {
            // Gson().toJson(text) quotes and escapes the text, so any string can sit inside the
            // JSON literal.
            AppConfigHolder.instance = Gson().fromJson(
                """{"short_play_config": {"one_darmas_gold_text": ${Gson().toJson(text)}, "one_darmas_gold": 2}}""",
                AppConfigBean::class.java
            )
            return DPDramRecommendViewModel()
        }
        // A '|' splits the text: the part before it becomes goldFormat and the part after it
        // becomes goldSuffix, while goldRate comes from one_darmas_gold as 2f.
        model("<b>%s</b>|金币").let {
            assertTrue(it.showGold)
            assertEquals("<b>%s</b>", it.goldFormat)
            assertEquals("金币", it.goldSuffix)
            assertEquals(2f, it.goldRate)
        }
        // Without a '|', the whole text is the format and the suffix is empty.
        model("%s金币").let { assertEquals("%s金币" to "", it.goldFormat to it.goldSuffix.toString()) }
        // An empty text turns the badge off.
        assertFalse(model("").showGold)
    }
}
