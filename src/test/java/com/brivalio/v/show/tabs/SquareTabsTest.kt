/*
 * Checks the square's tab pages, each opened on its own with a fresh backend and a logged-in user:
 * the best-rated recommendations, the category pager of introductions with its paging, and the
 * watch history. Each test waits with runUntil for the load, reads the adapter's data, then clicks
 * a row and asks startedPlayer which drama and episode the player was started with. The history
 * tests report plays through reportPlay and reload the tab by pausing and resuming it. They also
 * bind the history adapter to a bare RecyclerView to check the day headers and their line.
 */
package com.brivalio.v.show.tabs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.DPDramGoodRecommendAdapter
import com.brivalio.v.show.adapter.DPDramaHistoryAdapter
import com.brivalio.v.show.adapter.NewDPDramaIntroAdapter
import com.brivalio.v.show.ui.fragment.DPDramaHistoryFragment
import com.brivalio.v.show.ui.fragment.DPDramaIntroductionFragment
import com.brivalio.v.show.ui.fragment.newdrama.DPDramGoodRecommendFragment
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaIntroductionPagerFragment
import com.brivalio.v.show.viewmodel.DPDramaHistoryViewModel
import com.garrilix.common.bean.drama.DramaBean
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.scwang.smart.refresh.layout.constant.RefreshState
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testkit.login
import testkit.reportPlay
import testkit.runUntil
import testkit.startBackend
import unnamed.TimeUtils

@RunWith(RobolectricTestRunner::class)
class SquareTabsTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = startBackend()
        login()
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun recommendTabShowsTheBestRatedDramasAndOpensOne() {
        val (host, tab) = open(DPDramGoodRecommendFragment())
        val adapter = tab.mDatabind.recyclerView.adapter as DPDramGoodRecommendAdapter
        runUntil { adapter.itemList.isNotEmpty() }
        // Ratings 9.9, 9.9, 9.8, 9.8 …: ties keep catalogue order.
        assertEquals(listOf("王者之翻身", "初恋2之月光", "翻身之觉醒", "恋爱2之宠妻"), adapter.itemList.take(4).map { it.title })
        assertEquals(8, adapter.itemList.size)
        // The header shows the top-rated drama, with an introduction that starts with its title in
        // 《》.
        assertEquals("王者之翻身", tab.mDatabind.tvTitle.text.toString())
        assertTrue(tab.mDatabind.tvIntroduce.text.startsWith("《王者之翻身》"))

        // 4000 = 8 × 500 is a multiple of the 8 items, so it lines up with the first item's place
        // in each run of 8. The drama opens at episode 0.
        tab.mDatabind.recyclerView.row(8 * 500).performClick()
        assertEquals("1024" to 0, startedPlayer(host))
    }

    @Test
    fun introTabPagesEachCategoryAndOpensADrama() {
        val (host, tab) = open(DPDramaIntroductionPagerFragment())
        runUntil { tab.mDatabind.viewPager.adapter?.count == 5 }
        // Each category gets one pager page and one navigator title.
        assertEquals(5, (tab.mDatabind.magicIndicator.navigator as CommonNavigator).adapter.count)
        // The page is picked by its classifyId argument, not by its position among the children.
        val page = tab.childFragmentManager.fragments.filterIsInstance<DPDramaIntroductionFragment>()
            .first { it.arguments?.getInt("classifyId") == 1 }
        val adapter = page.mDatabind.recyclerView.adapter as NewDPDramaIntroAdapter
        runUntil { adapter.data.size == 10 }
        // normalData carries the DramaHomeItemBean behind a row.
        val first = adapter.data[0].normalData as DramaHomeItemBean
        assertEquals("总裁之归来", first.title)
        val row = page.mDatabind.recyclerView.row(0)
        assertEquals("全73集", row.findViewById<TextView>(R.id.tvDPDramaTotal).text.toString())
        // A locked drama shows the lock.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_lock).visibility)

        row.performClick()
        // Tapping the row opens drama 1001 at episode 0.
        assertEquals("1001" to 0, startedPlayer(host))
    }

    @Test
    fun introTabBuiltAgainKeepsOneTabPerCategory() {
        val (host, tab) = open(DPDramaIntroductionPagerFragment())
        runUntil { tab.mDatabind.viewPager.adapter?.count == 5 }
        host.supportFragmentManager.beginTransaction().detach(tab).commitNow()
        host.supportFragmentManager.beginTransaction().attach(tab).commitNow()
        // The counts stay at 5 after the rebuild, so no category was added twice.
        assertEquals(5, (tab.mDatabind.magicIndicator.navigator as CommonNavigator).adapter.count)
        assertEquals(5, tab.mDatabind.viewPager.adapter?.count)
    }

    @Test
    fun introPageLoadsMoreUntilAShortPage() {
        // newInstance returns a wider type, hence the cast. Category 2 opens directly, without the
        // pager.
        val page = open(DPDramaIntroductionFragment.newInstance(2) as DPDramaIntroductionFragment).fragment
        val adapter = page.mDatabind.recyclerView.adapter as NewDPDramaIntroAdapter
        runUntil { adapter.data.size == 10 }
        page.mDatabind.refreshLayout.autoLoadMore()
        // Category 2 has 18 dramas: the second page is short, so it is the last.
        // The load's finish runs out first: a refresh is refused until the layout is idle.
        runUntil { adapter.data.size == 18 && page.mDatabind.refreshLayout.state == RefreshState.None }
        // Index 17 is the 18th row, the last of the 8 on the second page: 10 + 8 = 18.
        assertEquals("崛起2之战神", (adapter.data[17].normalData as DramaHomeItemBean).title)
        page.mDatabind.refreshLayout.autoRefresh()
        runUntil { adapter.data.size == 10 && !page.mDatabind.refreshLayout.isRefreshing }
        // The refresh keeps only the first page again, starting from its first drama.
        assertEquals("逆袭之崛起", (adapter.data[0].normalData as DramaHomeItemBean).title)
    }

    @Test
    fun historyTabListsWhatWasWatchedNewestFirstAndGoesOnFromTheEpisodeLeft() {
        val page = open(DPDramaHistoryFragment())
        val (host, tab) = page
        // Before any play is reported, the empty text is shown.
        runUntil { tab.mDatabind.tvEmpty.visibility == View.VISIBLE }

        reportPlay("1001", 2)
        reportPlay("1042", 7)
        reportPlay("1001", 5)
        // The tab loads again when it comes back on screen.
        page.controller.pause().resume()
        val adapter = tab.mDatabind.recyclerView.adapter as DPDramaHistoryAdapter
        runUntil { adapter.data.size == 2 }
        // 1001, reported twice, gives one row, placed first because its latest report came last.
        assertEquals(listOf("1001", "1042"), adapter.data.map { it.drama.id })
        assertEquals(View.GONE, tab.mDatabind.tvEmpty.visibility)
        val first = tab.mDatabind.recyclerView.row(0)
        assertEquals("今日", first.findViewById<TextView>(R.id.tvDate).text.toString())
        // Episodes are reported from zero, so 1001's last report of 5 is shown as 第6集.
        assertEquals("观看至第6集", first.findViewById<TextView>(R.id.tvLastWatch).text.toString())
        assertEquals("共73集", first.findViewById<TextView>(R.id.tvDPDramaTotal).text.toString())
        // The same day: no second header.
        assertEquals(View.GONE, tab.mDatabind.recyclerView.row(1).findViewById<View>(R.id.tvDate).visibility)

        tab.mDatabind.recyclerView.row(1).findViewById<View>(R.id.layoutInfo).performClick()
        // Tapping layoutInfo resumes 1042 at the episode last reported, 7.
        assertEquals("1042" to 7, startedPlayer(host))
    }

    @Test
    fun historyDayHeadersNameTodayYesterdayAndOlderDaysAndKeepTheirLine() {
        // The adapter is bound by hand to a bare RecyclerView with no fragment, so headers can be
        // checked for chosen times.
        val adapter = DPDramaHistoryAdapter()
        val parent = RecyclerView(RuntimeEnvironment.getApplication())
        parent.layoutManager = LinearLayoutManager(parent.context)
        parent.adapter = adapter
        val today = TimeUtils.toDay(TimeUtils.now())
        val day = 24 * 60 * 60 * 1000L
        fun item(time: Long) = DPDramaHistoryViewModel.HistoryItem().apply {
            this.time = time
            drama = DramaBean().apply { id = "1001"; title = "总裁之归来"; totalOfEpisodes = 73 }
        }
        // The times are today plus 1000 ms and plus 500 ms, a day back plus 1000 ms, and three
        // days back, newest first, with day = 86,400,000 ms.
        adapter.setList(listOf(item(today + 1000), item(today + 500), item(today - day + 1000), item(today - 3 * day)))
        // One holder serves every bind, so each bind has to set the header's and the line's
        // visibility both ways.
        val holder = adapter.createViewHolder(parent, 0)
        fun bind(position: Int): Pair<String?, Int> {
            adapter.bindViewHolder(holder, position)
            val date = holder.getView<TextView>(R.id.tvDate)
            return (if (date.visibility == View.VISIBLE) date.text.toString() else null) to holder.getView<View>(R.id.vLine).visibility
        }
        // A row of the same day as the one above: no header and no line.
        assertEquals(null to View.GONE, bind(1))
        // The same holder for a header row again shows the line.
        assertEquals("今日" to View.VISIBLE, bind(0))
        assertEquals("昨日" to View.VISIBLE, bind(2))
        // For rows older than yesterday, the header is the date formatted as yyyy-MM-dd.
        assertEquals(TimeUtils.formatDate(today - 3 * day, "yyyy-MM-dd") to View.VISIBLE, bind(3))
    }
}
