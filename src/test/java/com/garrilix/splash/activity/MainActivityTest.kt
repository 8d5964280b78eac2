package com.garrilix.splash.activity

import android.view.View
import backend.BackendServer
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaSquareFragment
import com.garrilix.common.app.appViewModel
import com.garrilix.splash.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testkit.login
import testkit.startBackend

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: BackendServer

    @After
    fun stopBackend() = server.stop()

    @Test
    fun bottomBarSwitchesBetweenTheSquareAndTheProfileTabAndFollowsSelectedTab() {
        server = startBackend()
        login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.findViewById<View>(R.id.home_container)
        val profile = main.findViewById<View>(R.id.profile_container)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.home_container) is DPDramaSquareFragment)
        assertEquals(View.VISIBLE, home.visibility)
        assertEquals(View.GONE, profile.visibility)

        main.findViewById<View>(R.id.tab_profile).performClick()
        assertEquals(View.GONE, home.visibility)
        assertEquals(View.VISIBLE, profile.visibility)
        assertTrue(main.findViewById<View>(R.id.tab_profile).isSelected)

        // The tab is set here through the app view model rather than by a click, so the checks
        // below pass only if the bar follows that value as well as its own taps.
        appViewModel().selectedTab.value = 0
        assertEquals(View.VISIBLE, home.visibility)
        assertTrue(main.findViewById<View>(R.id.tab_home).isSelected)
    }
}
