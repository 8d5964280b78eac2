/*
 * Exercises DPDramaSearchFragment, whose two children are found by tag: an empty page with the
 * category pager, shown before a search or when nothing matches, and a content page with the paged
 * results. A search starts either by setting the text and clicking the search button or through
 * the keyboard's search action, and the helpers wait on the results' titles because the results
 * arrive later. The tests also follow the keyword history shown as tags in the flow layout, which
 * SpConfig keeps across new instances of the page. Further tests check that rebuilding or
 * recreating the page does not duplicate its children.
 */
package com.brivalio.v.show.tabs

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.DPClassifyDramaListAdapter
import com.brivalio.v.show.ui.fragment.newdrama.DPClassifyDramaListFragment
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaSearchContentFragment
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaSearchEmptyFragment
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaSearchFragment
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testkit.login
import testkit.runUntil
import testkit.startBackend
import unnamed.SpConfig

@RunWith(RobolectricTestRunner::class)
class DramaSearchTest {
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

    /**
     * Looks the child up by tag on every call, so after a recreation the restored instance is the
     * one returned. The cast throws if no fragment has the tag.
     */
    private fun DPDramaSearchFragment.content() =
        childFragmentManager.findFragmentByTag("DPDramaSearchContentFragment") as DPDramaSearchContentFragment

    private fun DPDramaSearchFragment.empty() =
        childFragmentManager.findFragmentByTag("DPDramaSearchEmptyFragment") as DPDramaSearchEmptyFragment

    private fun DPDramaSearchContentFragment.results() = mDatabind.recyclerView.adapter as DPClassifyDramaListAdapter

    /**
     * Reads the tag texts in display order from the flow layout's children.
     */
    private fun DPDramaSearchFragment.tags() =
        (0 until mDatabind.flowLayout.childCount).map { mDatabind.flowLayout.getChildAt(it).findViewById<TextView>(R.id.tv_tag).text.toString() }

    private fun DPDramaSearchFragment.searchFor(keyword: String) {
        mDatabind.etSearch.setText(keyword)
        mDatabind.tvSearch.performClick()
    }

    private fun DPDramaSearchFragment.searchAndWait(keyword: String) {
        searchFor(keyword)
        // Waiting until the first title contains the keyword keeps an earlier search's results
        // from passing for this one's.
        runUntil { content().results().data.firstOrNull()?.title?.contains(keyword) == true }
    }

    @Test
    fun searchFindsDramasByKeywordAndOpensOne() {
        val (host, search) = open(DPDramaSearchFragment())
        // Before a search: the categories to browse, each page listing its dramas.
        val empty = search.empty()
        // There are five categories, and the first category page loads a page of 10 dramas.
        runUntil { empty.mDatabind.viewPager.adapter?.count == 5 }
        val browse = empty.childFragmentManager.fragments.filterIsInstance<DPClassifyDramaListFragment>().first()
        runUntil { (browse.mDatabind.recyclerView.adapter as DPClassifyDramaListAdapter).data.size == 10 }
        assertFalse(search.content().isVisible)

        search.mDatabind.etSearch.setText("神医")
        // The keyboard's search action starts the same search as the button.
        search.mDatabind.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val content = search.content()
        runUntil { content.isVisible && content.results().data.isNotEmpty() }
        assertFalse(empty.isVisible)
        assertEquals(listOf("千金之神医", "神医之总裁", "千金2之神医", "神医2之总裁"), content.results().data.map { it.title })
        // The keyword becomes the only history tag, and the flow layout appears.
        assertEquals(listOf("神医"), search.tags())
        assertEquals(View.VISIBLE, search.mDatabind.flowLayout.visibility)

        content.mDatabind.recyclerView.row(1).performClick()
        // Row 1 is 神医之总裁, drama 1006, and the player starts it at episode 0.
        assertEquals("1006" to 0, startedPlayer(host))
    }

    @Test
    fun resultsComeAPageAtATimeUntilAShortPage() {
        val search = open(DPDramaSearchFragment()).fragment
        // 12 introductions hold "全4" (全4x集): a page of 10, then one of 2.
        search.searchFor("全4")
        val content = search.content()
        val refresh = content.mDatabind.refreshLayout
        runUntil { content.results().data.size == 10 }
        refresh.autoRefresh()
        // The wait asks for an idle layout as well as 12 rows, so the load has finished before the
        // next search.
        runUntil { content.results().data.size == 12 && refresh.state == RefreshState.None }
        // Twelve distinct compilationsIds mean the second page added no repeats of the first.
        assertEquals(12, content.results().data.map { it.compilationsId }.toSet().size)
        assertTrue(content.results().data.all { it.introduce.contains("全4") })

        // A new keyword starts again from its first page.
        search.searchFor("都市")
        // The new keyword's first page replaces the 12 rows rather than being added to them.
        runUntil { content.results().data.map { it.title } == listOf("都市之豪门", "赘婿之都市", "都市2之豪门", "赘婿2之都市", "都市2之豪门") }
    }

    @Test
    fun aSearchWithNoResultShowsTheEmptyStateOverTheCategories() {
        val search = open(DPDramaSearchFragment()).fragment
        search.searchFor("神医")
        runUntil { search.content().isVisible }

        // With no match, the empty child comes back with its empty state shown above the category
        // pager.
        search.searchFor("不存在的剧")
        val empty = search.empty()
        runUntil { empty.isVisible }
        assertFalse(search.content().isVisible)
        assertEquals(View.VISIBLE, empty.mDatabind.clEmpty.visibility)
        assertTrue(empty.mDatabind.viewPager is ViewPager)
        // An empty keyword searches nothing and keeps no tag.
        search.searchFor("")
        // Tags stay newest first, and a keyword is kept even when it found nothing.
        assertEquals(listOf("不存在的剧", "神医"), search.tags())
    }

    @Test
    fun historyKeepsTheLastThreeKeywordsNewestFirstAcrossVisits() {
        val search = open(DPDramaSearchFragment()).fragment
        // With no history the flow layout is hidden.
        assertEquals(View.GONE, search.mDatabind.flowLayout.visibility)
        // Each search's results are waited for, so that none lands after a later search's.
        for (keyword in listOf("总裁", "千金", "神医", "都市")) search.searchAndWait(keyword)
        // Four keywords leave three tags, and the oldest, 总裁, drops out.
        assertEquals(listOf("都市", "神医", "千金"), search.tags())
        search.searchAndWait("千金")
        // Searching a kept keyword again moves it to the front without adding a second copy.
        assertEquals(listOf("千金", "都市", "神医"), search.tags())

        // A tag searches again and shows its results.
        search.mDatabind.flowLayout.getChildAt(1).performClick()
        assertEquals("都市", search.mDatabind.etSearch.text.toString())
        runUntil { search.content().results().data.firstOrNull()?.title == "都市之豪门" }
        assertEquals(listOf("都市", "千金", "神医"), search.tags())

        // A new page instance reads the same three tags back from SpConfig.
        val again = open(DPDramaSearchFragment()).fragment
        assertEquals(listOf("都市", "千金", "神医"), again.tags())
        again.mDatabind.ivClear.performClick()
        assertEquals(emptyList<String>(), again.tags())
        assertEquals(View.GONE, again.mDatabind.flowLayout.visibility)
        // Clearing stores an empty string, so a further new page starts with no tags.
        assertEquals("", SpConfig.getString("KEY_SEARCH_HISTORY_TAGS", ""))
        assertEquals(emptyList<String>(), open(DPDramaSearchFragment()).fragment.tags())
    }

    @Test
    fun theEmptyPageBuiltAgainShowsEachCategoryOnce() {
        val search = open(DPDramaSearchFragment()).fragment
        val empty = search.empty()
        runUntil { empty.mDatabind.viewPager.adapter?.count == 5 }
        search.childFragmentManager.beginTransaction().detach(empty).commitNow()
        search.childFragmentManager.beginTransaction().attach(empty).commitNow()
        // After the rebuild, both the navigator and the pager still count 5, not 10.
        assertEquals(5, empty.commonNavigator.adapter.count)
        assertEquals(5, empty.mDatabind.viewPager.adapter?.count)
    }

    @Test
    fun aRecreatedSearchPageKeepsOneOfEachChildAndSearches() {
        val page = open(DPDramaSearchFragment())
        // Recreating the activity makes the fragment manager restore the search page along with
        // its children.
        page.controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val search = page.host.supportFragmentManager.findFragmentById(android.R.id.content) as DPDramaSearchFragment
        // The restored content and empty pages are the only children, with no second pair added
        // when the view is built again.
        assertEquals(2, search.childFragmentManager.fragments.size)
        search.searchAndWait("神医")
        assertTrue(search.content().isVisible)
        assertFalse(search.empty().isVisible)
    }
}
