/*
 * Tests the drama square on the main screen with a backend configured per test. openMain starts
 * the backend with the given overrides, logs in and builds MainActivity. It keeps the controller
 * so tearDown can pause, stop and destroy the activity before stopping the backend. square,
 * featured and grid walk the nested fragments down to a category's RecyclerView, polling until
 * each fragment has a view and the grid has items. The tests cover tab switching, category paging,
 * the new-user start, exp earned from foreground time, and the last-watched banner.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.DPDramaVideoAdapter3
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.splash.activity.MainActivity
import com.garrilix.statistics.ReportEvent
import com.garrilix.statistics.Statistics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testkit.findText
import testkit.login
import testkit.reportPlay
import testkit.runUntil
import testkit.startBackend
import unnamed.SpConfig
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DPDramaSquareFragmentTest {
    private lateinit var server: BackendServer
    /**
     * Null until a test builds main, so tearDown skips the lifecycle calls then.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        server.stop()
    }

    private fun openMain(vararg config: Pair<String, Any>): MainActivity {
        server = startBackend(*config)
        login()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller!!.get()
    }

    /**
     * The override sets is_first_logintoday_cp to false. Tests using it skip the start that the
     * new-user test expects, where main launches the player on its own.
     */
    private val noLoginToday = "ad_ctrl_config" to mapOf("is_first_logintoday_cp" to false)

    private fun square(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(com.garrilix.splash.R.id.home_container) as DPDramaSquareFragment

    private fun featured(main: MainActivity): DPDramaVideoFragment3 {
        var page: DPDramaVideoFragment3? = null
        // page is set inside the polling lambda, so the last lookup is kept once its view exists.
        runUntil { page = square(main).childFragmentManager.fragments.filterIsInstance<DPDramaVideoFragment3>().firstOrNull(); page?.view != null }
        return page!!
    }

    private fun grid(video3: DPDramaVideoFragment3, index: Int): RecyclerView {
        var pageFragment: DPDramaVideoHomeClassifyFragment? = null
        runUntil {
            // The page for tab index carries classifyId index + 1. It counts only once it has a
            // view and its grid holds at least one item.
            pageFragment = video3.childFragmentManager.fragments.filterIsInstance<DPDramaVideoHomeClassifyFragment>()
                .firstOrNull { it.arguments?.getInt("classifyId") == index + 1 && it.view != null }
            (pageFragment?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0
        }
        return pageFragment!!.requireView().findViewById(R.id.recycler_view)
    }

    @Test
    fun squareTabsSwitchByTitleAndBySwipeAndTheSearchBarOpensSearch() {
        val main = openMain(noLoginToday)
        val view = square(main).requireView()
        val pager = view.findViewById<ViewPager2>(R.id.view_pager)
        val indicator = view.findViewById<View>(R.id.indicator)
        findText(indicator, "剧情")!!.performClick()
        // Tapping the third title selects page 2.
        assertEquals(2, pager.currentItem)
        pager.currentItem = 3
        // The selected title turns #2B2B2B and the others #999999. The color is polled because it
        // changes after the pager's page callback.
        runUntil { findText(indicator, "追剧")!!.currentTextColor == Color.parseColor("#2B2B2B") }
        assertEquals(Color.parseColor("#999999"), findText(indicator, "剧情")!!.currentTextColor)

        // The search bar launches BaseReplaceFragmentActivity with its fragment extra naming
        // DPDramaSearchFragment.
        view.findViewById<View>(R.id.search_bar).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BaseReplaceFragmentActivity::class.java.name, intent.component!!.className)
        assertEquals(DPDramaSearchFragment::class.java.name, intent.getStringExtra("fragment"))
    }

    @Test
    fun featuredTabListsTheCategoriesAndPagesEachCategoryGrid() {
        val main = openMain(noLoginToday)
        val video3 = featured(main)
        val tabs = video3.requireView().findViewById<View>(R.id.magic_indicator)
        runUntil { findText(tabs, "悬疑") != null }
        listOf("都市", "逆袭", "甜宠", "古装").forEach { assertNotNull(findText(tabs, it)) }

        val first = grid(video3, 0)
        // A category's first load holds 16 items. Scrolling to the end loads 4 more, to 20, and
        // every item has type 12.
        assertEquals(16, first.adapter!!.itemCount)
        first.scrollToPosition(15)
        first.dispatchScrollForTest()
        runUntil { first.adapter!!.itemCount == 20 }
        assertTrue((first.adapter as DPDramaVideoAdapter3).data.all { it.type == 12 })

        findText(tabs, "逆袭")!!.performClick()
        // Tapping the second category title selects page 1 of the inner pager.
        assertEquals(1, video3.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem)
        assertEquals(16, grid(video3, 1).adapter!!.itemCount)
        video3.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        // The third category holds 12 items.
        assertEquals(12, grid(video3, 2).adapter!!.itemCount)
    }

    @Test
    fun newUserLogsInFirstThenTheNewUserDramaOpensAndTheRedPacketIsClaimedByAReward() {
        // Without the override the default config applies, and main launches the player for drama
        // 1001 by itself.
        val main = openMain()
        var intent: android.content.Intent? = null
        runUntil { intent = shadowOf(main).nextStartedActivity; intent != null }
        assertEquals(DPDramaDetailFragment3::class.java.name, intent!!.getStringExtra("fragment"))
        assertEquals("1001", intent!!.getBundleExtra("args")!!.getString("key_drama_id"))
        // Preferences record the day's first show and the auto-skip.
        assertTrue(SpConfig.getString("KEY_DAY_FIRST_SHOW_CPAD", "").isNotEmpty())
        assertTrue(SpConfig.getBoolean("KEY_IS_AUTO_SKIPPED_DRAMA", false))

        val red = square(main).requireView().findViewById<TextView>(R.id.tv_new_user_red)
        runUntil { red.visibility == View.VISIBLE }
        // The red-packet label shows 0.3, and tapping it sets KEY_NEW_USER_RED.
        assertEquals("新人红包0.3元 去领取", red.text.toString())
        red.performClick()
        runUntil { SpConfig.getBoolean("KEY_NEW_USER_RED", false) }
    }

    @Test
    fun foregroundTimeEarnsExpAndCrossingALevelShowsTheLevelUpDialog() {
        val main = openMain(noLoginToday)
        val level = square(main).requireView().findViewById<TextView>(R.id.tv_level)
        featured(main)
        // The new user's first start earns 50 exp: still level 1, shown as a toast.
        runUntil { SpConfig.getBoolean("KEY_IS_FIRST_START_APP", true).not() }
        runUntil { level.text.toString() == "LV1" }
        Statistics.get().report(ReportEvent(60))
        // 60 s in the foreground earn 10 exp more: 60 reaches level 2.
        runUntil(Duration.ofSeconds(1)) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertNotNull(findText(dialog, "您已升级为等级2"))
        assertNotNull(findText(dialog, "到达等级3可提现3元"))
        // The level label updates to LV2 along with the dialog.
        runUntil { level.text.toString() == "LV2" }
    }

    @Test
    fun lastWatchedDramaShowsInTheBannerAndOpensThePlayer() {
        server = startBackend(noLoginToday)
        login()
        // History at index 4 is reported before main is built, so the banner shows it one-based as
        // 第5集.
        reportPlay("1003", 4)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller!!.get()
        val banner = featured(main).requireView().findViewById<View>(R.id.last_watch_view)
        runUntil { banner.visibility == View.VISIBLE }
        assertTrue(findText(banner, "继续观看") != null)
        assertTrue((banner.findViewById<TextView>(R.id.tv_last_watch_title)).text.endsWith("第5集"))
        // Continue opens drama 1003 at index 4, and close hides the banner.
        findText(banner, "继续观看")!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("1003", intent.getBundleExtra("args")!!.getString("key_drama_id"))
        assertEquals(4, intent.getBundleExtra("args")!!.getInt("key_drama_current"))
        banner.findViewById<View>(R.id.iv_last_watch_close).performClick()
        assertEquals(View.GONE, banner.visibility)
    }

    /**
     * Gives the list a 1080 by 1920 size and lays it out, because an unmeasured RecyclerView has
     * no children to scroll past. The large scrollBy then reaches the end and triggers the next
     * load.
     */
    private fun RecyclerView.dispatchScrollForTest() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        scrollBy(0, 100000)
    }
}
