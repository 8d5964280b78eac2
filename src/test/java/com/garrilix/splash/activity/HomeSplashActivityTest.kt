/*
 * Tests the splash flow under Robolectric: the first-run agreement, the splash ad and navigation
 * to main or to a web page, config loading, session recovery, load-error handling, and the
 * progress bar. Each test sets SpConfig keys and, where needed, backend overrides before building
 * HomeSplashActivity, because the activity reads them as it starts. Navigation is checked through
 * the next started activity recorded on the shadow. splashWithoutBackend points the API base URL
 * at localhost:9 without starting a backend, so tests can drive onLoadError and handleMsg
 * directly.
 */
package com.garrilix.splash.activity

import android.os.Message
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.garrilix.common.app.CommonApplication
import com.garrilix.common.widget.bar.StripeProgressBar
import com.garrilix.splash.R
import com.garrilix.tool.ToolWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testkit.runUntil
import testkit.startBackend
import unnamed.AppConfigHolder
import unnamed.SpConfig
import unnamed.SplashActionListener
import unnamed.UserSessionManager

@RunWith(RobolectricTestRunner::class)
class HomeSplashActivityTest {
    /**
     * Nullable, so stopBackend can run in tests that never start a backend.
     */
    private var server: BackendServer? = null

    @After
    fun stopBackend() {
        server?.stop()
    }

    private fun app() = RuntimeEnvironment.getApplication() as CommonApplication

    /**
     * Null when the activity has started nothing.
     */
    private fun startedActivity(from: android.app.Activity): String? =
        shadowOf(from).nextStartedActivity?.component?.className

    @Test
    fun freshInstallGoesThroughAgreementSplashAdAndRtaToMain() {
        server = startBackend()
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        // A fresh install goes first to the agreement screen, and the splash finishes.
        assertEquals(AgreementActivity::class.java.name, startedActivity(splash))
        assertTrue(splash.isFinishing)

        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        agreement.findViewById<TextView>(R.id.agree_btn).performClick()
        // Agreeing clears KEY_SHOW_GUIDE and returns to the splash.
        assertFalse(SpConfig.getBoolean("KEY_SHOW_GUIDE", true))
        assertEquals(HomeSplashActivity::class.java.name, startedActivity(agreement))

        // The second splash shows the skip button and one ad view, stores style 0 from the default
        // config, holds a token, and then opens main.
        val again = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        val skip = again.findViewById<TextView>(R.id.skip_tv)
        runUntil { skip.visibility == View.VISIBLE }
        assertEquals(1, again.findViewById<android.widget.FrameLayout>(R.id.ad_splash_content).childCount)
        assertEquals(0, SpConfig.getInt("KEY_TO_MAIN_ACTIVITY", 1))
        assertNotEquals("", UserSessionManager.getInstance().token)
        var next: String? = null
        runUntil { next = startedActivity(again); next != null }
        assertEquals(MainActivity::class.java.name, next)
    }

    @Test
    fun configLoaderStoresTheStyleTheBackendChooses() {
        // Both styles, 1 and then 0, must land in KEY_TO_MAIN_ACTIVITY. The -1 default would
        // reveal a missing write.
        for (style in listOf(1, 0)) {
            // Each style needs its own backend, so the previous one is stopped first.
            server?.stop()
            server = startBackend("to_main_activity" to style)
            // The session is cleared each round so init loads the config anew.
            UserSessionManager.getInstance().clear()
            var result: String? = null
            AppConfigHolder(object : SplashActionListener {
                override fun onLoginResult(code: Int, msg: String) { result = "ok" }
                override fun onLoadError(msg: String) { result = msg }
                override fun onNoop() {}
            }).init()
            runUntil { result != null }
            assertEquals("ok", result)
            assertEquals(style, SpConfig.getInt("KEY_TO_MAIN_ACTIVITY", -1))
        }
    }

    @Test
    fun unknownSessionAnswersReLoadAndTheSplashLogsInAgain() {
        server = startBackend()
        SpConfig.put("KEY_SHOW_GUIDE", false)
        // With a stored token the backend doesn't know, the splash must log in again. A uid
        // appears, the token changes, and the splash stays open.
        SpConfig.put("KEY_TOKEN", "gone-with-an-old-server")
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        runUntil { UserSessionManager.getInstance().uid.isNotEmpty() }
        assertNotEquals("gone-with-an-old-server", UserSessionManager.getInstance().token)
        assertFalse(splash.isFinishing)
    }

    private fun splashWithoutBackend(): HomeSplashActivity {
        SpConfig.put("KEY_SHOW_GUIDE", false)
        SpConfig.put(com.garrilix.common.network.ApiClient.KEY_BASE_URL, "http://localhost:9/")
        return Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
    }

    @Test
    fun loadErrorsRetryTwiceThenToastAndLogOut() {
        server = startBackend()
        SpConfig.put("KEY_SHOW_GUIDE", false)
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        // Waiting for the token ensures the splash has logged in before errors are injected.
        runUntil { UserSessionManager.getInstance().token.isNotEmpty() }
        // The first two load errors show no toast. The third shows the message, finishes the
        // splash, clears the token and starts nothing.
        splash.onLoadError("服务繁忙")
        splash.onLoadError("服务繁忙")
        assertNull(ShadowToast.getTextOfLatestToast())
        splash.onLoadError("服务繁忙")
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast())
        runUntil { splash.isFinishing }
        assertEquals("", UserSessionManager.getInstance().token)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun exitThanksTheUserAndBlocksNavigation() {
        val splash = splashWithoutBackend()
        // A token is set so the test can see the exit path clear it.
        SpConfig.put("KEY_TOKEN", "t")
        // The message "exit" gets its own thank-you toast instead of being echoed back.
        splash.onLoadError("exit")
        assertEquals("您已成功注销账号，感谢您的使用！", ShadowToast.getTextOfLatestToast())
        runUntil { splash.isFinishing }
        assertNull(shadowOf(splash).nextStartedActivity)
        assertEquals("", UserSessionManager.getInstance().token)
    }

    @Test
    fun progressStepsByFiveThenFourThenOneAndFinishesAt100() {
        val splash = splashWithoutBackend()
        val bar = splash.findViewById<StripeProgressBar>(R.id.progress)
        // seen starts with the progress before any message is sent.
        val seen = mutableListOf(bar.progress)
        while (bar.progress < 100) {
            // Each message with what 1002 advances the bar by one step. Messages are sent until it
            // reaches 100.
            splash.handleMsg(Message.obtain(null, 1002))
            seen.add(bar.progress)
        }
        // Progress starts at 5 and grows by 4 (5, 9, 13, 17 and on to 77, 81); from 81 it grows by
        // 1.
        assertEquals(listOf(5, 9, 13, 17), seen.take(4))
        assertEquals(listOf(77, 81, 82, 83), seen.subList(seen.indexOf(77), seen.indexOf(77) + 4))
        // Reaching 100 hides the progress layout.
        assertEquals(View.GONE, splash.findViewById<View>(R.id.progressLay).visibility)
    }

    @Test
    fun storeStyleWithoutItsSplashSwitchSkipsTheAdAndOpensTheH5Page() {
        // With style 1 and storeKpSwitch off, no ad view is added and the splash opens
        // ToolWebActivity.
        server = startBackend("to_main_activity" to 1, "storeKpSwitch" to false)
        SpConfig.put("KEY_SHOW_GUIDE", false)
        SpConfig.put("KEY_TO_MAIN_ACTIVITY", 1)
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        var next: String? = null
        runUntil { next = startedActivity(splash); next != null }
        assertEquals(ToolWebActivity::class.java.name, next)
        assertEquals(0, splash.findViewById<android.widget.FrameLayout>(R.id.ad_splash_content).childCount)
    }

    @Test
    fun skippedFeedSplashFinishesWithoutNavigating() {
        server = startBackend()
        SpConfig.put("KEY_SHOW_GUIDE", false)
        SpConfig.put("KEY_TO_MAIN_ACTIVITY", 0)
        // The flag is set before the activity is built, since the splash reads it while starting.
        app().isSplashSkipped = true
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        runUntil { splash.isFinishing }
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun blockedSplashNavigatesWithoutAnAd() {
        server = startBackend("zfb_rta_switch" to false)
        SpConfig.put("KEY_SHOW_GUIDE", false)
        SpConfig.put("KEY_TO_MAIN_ACTIVITY", 0)
        // A blocked splash with zfb_rta_switch off adds no ad view and goes straight to main.
        app().isSplashBlocked = true
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        var next: String? = null
        runUntil { next = startedActivity(splash); next != null }
        assertEquals(MainActivity::class.java.name, next)
        assertEquals(0, splash.findViewById<android.widget.FrameLayout>(R.id.ad_splash_content).childCount)
    }
}
