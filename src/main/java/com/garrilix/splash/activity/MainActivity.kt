/*
 * A two-tab main screen whose state lives in appViewModel's LiveData. Tab clicks write an index
 * into selectedTab, and its observer shows the matching page. selectedPage chooses which wallet
 * fragment fills the profile container.
 */
package com.garrilix.splash.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.app.appViewModel
import com.garrilix.common.helper.ProfileTabHelper
import com.garrilix.splash.R
import com.brivalio.v.show.ui.fragment.GoldCoinFragment
import com.brivalio.v.show.ui.fragment.RedPaperFragment
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaSquareFragment

/** The feed style's main screen: the home tab (the drama square) and the profile tab (the wallet, its page by selectedPage), switched by the bottom bar. */
@Route(path = "/library_mvvm/MainActivity")
class MainActivity : AppCompatActivity() {
    private lateinit var tabs: List<TextView>
    /**
     * Each page's index matches its tab's index: 0 is home and 1 is profile.
     */
    private lateinit var pages: List<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabs = listOf(findViewById(R.id.tab_home), findViewById(R.id.tab_profile))
        pages = listOf(findViewById(R.id.home_container), findViewById(R.id.profile_container))
        if (savedInstanceState == null) {
            // The home fragment is added only on first creation; after recreation the
            // FragmentManager restores it.
            supportFragmentManager.beginTransaction().add(R.id.home_container, DPDramaSquareFragment()).commit()
        }
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { appViewModel().selectedTab.value = index } }
        appViewModel().selectedTab.observe(this) { selectTab(it) }
        // The default is set only when nothing is stored, so a tab chosen earlier, for example
        // before recreation, is kept.
        if (appViewModel().selectedTab.value == null) appViewModel().selectedTab.value = ProfileTabHelper.TAB_HOME
        appViewModel().selectedPage.observe(this) { showWalletPage(it) }
        if (appViewModel().selectedPage.value == null) appViewModel().selectedPage.value = 0
    }

    /** The wallet page of the profile tab: 0 the red packet, 1 the gold ingots, with the backend's numbers. */
    private fun showWalletPage(page: Int) {
        // Any page other than 1, such as 0 or 5, gives RedPaperFragment.
        val fragment = if (page == 1) GoldCoinFragment() else RedPaperFragment()
        // commitNow swaps in a new fragment synchronously on every page change.
        supportFragmentManager.beginTransaction().replace(R.id.profile_container, fragment).commitNow()
        // The red-packet data is reloaded on each wallet page change.
        appViewModel().loadRedPaper()
    }

    private fun selectTab(index: Int) {
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
        pages.forEachIndexed { i, page -> page.visibility = if (i == index) View.VISIBLE else View.GONE }
        // Data is reloaded only when the chosen index equals ProfileTabHelper.defaultTab().
        if (index == ProfileTabHelper.defaultTab()) appViewModel().loadRedPaper()
    }
}
