/*
 * Checks ExpTipHolder's active-time and exp rewards on CsjDramaVideoFragment, and XjhbView's badge
 * states. open starts a backend with optional config and logs in. It then starts the host through
 * startWithFragment from a throwaway Activity and builds the recorded intent, returning the
 * controller so tests can pause, stop, restart and resume it. Rewards show as custom toasts, whose
 * title and text toast() joins with a space. Time passes only through the main looper's idleFor.
 */
package com.brivalio.v.show.ui.fragment.holder

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.brivalio.v.show.R
import com.brivalio.v.show.ui.fragment.csjdrama.CsjDramaVideoFragment
import com.brivalio.v.show.ui.view.XjhbView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testkit.findText
import testkit.login
import testkit.runUntil
import testkit.startBackend
import unnamed.SpConfig
import java.time.Duration

/** Active-time and exp reports of ExpTipHolder on its fragment, and the cash red-packet badge. */
@RunWith(RobolectricTestRunner::class)
class ExpTipTest {
    /**
     * Nullable because the badge test starts no backend and stopBackend must still run.
     */
    private var server: BackendServer? = null

    @After
    fun stopBackend() {
        server?.stop()
    }

    /** The drama tab hosted as the app hosts a fragment, for a logged-in new user. */
    private fun open(vararg config: Pair<String, Any>): ActivityController<BaseReplaceFragmentActivity> {
        server = startBackend(*config)
        login()
        val caller = Robolectric.buildActivity(Activity::class.java).create().get()
        BaseReplaceFragmentActivity.startWithFragment(CsjDramaVideoFragment(), caller)
        // Builds the activity from the intent that startWithFragment recorded on the caller.
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
    }

    private fun idle(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    /** Leaves the app for the given time and comes back: the return is told while the fragment is still paused. */
    private fun away(host: ActivityController<BaseReplaceFragmentActivity>, time: Duration) {
        // The fragment is paused and stopped before time passes, and restarted and resumed
        // afterwards, as when the user leaves the app.
        host.pause().stop()
        idle(time)
        host.restart().resume()
    }

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.let {
        it.findViewById<TextView>(R.id.tv_toast_title).text.toString() + " " + it.findViewById<TextView>(R.id.tv_toast_text).text
    }

    @Test
    fun timeShownEarnsExpToastsAndWhatComesWhilePausedIsSentOnResumeUpToTheLevelUpDialog() {
        val host = open()
        Statistics.get().report(ReportEvent(60))
        // A single report pays 10 exp and toasts it.
        runUntil(Duration.ofMillis(200)) { toast() == "使用时长奖励 10经验值" }
        // Paused: the next minute's report waits; away for 6 minutes, the return's reward waits too.
        host.pause()
        idle(Duration.ofSeconds(61))
        // A real-time sleep lets work on other threads finish, so a count of 1 shows the report
        // was held while paused, not merely late.
        Thread.sleep(300)
        idle(Duration.ofSeconds(1))
        assertEquals(1, ShadowToast.shownToastCount())
        host.stop()
        idle(Duration.ofMinutes(6))
        host.restart()
        // Before resume, the first-start flag is still unset, so the return's reward has not been
        // claimed.
        assertTrue(SpConfig.getBoolean("KEY_IS_FIRST_START_APP", true))
        // On resume the first start's reward (50 exp) reaches level 2 (60), then the minute's report toasts.
        host.resume()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertNotNull(findText(dialog, "您已升级为等级2"))
        assertNotNull(findText(dialog, "到达等级3可提现3元"))
        // The held minute report toasts after the level-up dialog, which makes a second toast.
        runUntil { ShadowToast.shownToastCount() == 2 }
        assertTrue(toast()!!.matches(Regex("使用时长奖励 \\d+经验值")))
    }

    @Test
    fun onlyAnAbsenceOverFiveMinutesAsksTheRewardAndOnlyTheFirstAsksAsANewStart() {
        // A first start earning 20 exp: neither reward here reaches level 2 (60 exp).
        val host = open("exp_rules.new_user_start_exp" to 20)
        // An absence of exactly five minutes asks no reward, and the first-start flag stays set.
        away(host, Duration.ofMinutes(5))
        idle(Duration.ofSeconds(2))
        assertTrue(SpConfig.getBoolean("KEY_IS_FIRST_START_APP", true))
        // One second past five minutes asks the reward as the first start, paying the configured
        // 20.
        away(host, Duration.ofMinutes(5).plusSeconds(1))
        runUntil { toast() == "追剧奖励 20经验值" }
        // Later absences are no longer a first start and pay 10.
        away(host, Duration.ofMinutes(6))
        runUntil { toast() == "追剧奖励 10经验值" }
    }

    @Test
    fun badgeShowsTheHtmlTextWhenItCannotBeTakenAndTheOtherWhenItCan() {
        val badge = XjhbView(RuntimeEnvironment.getApplication(), null)
        val text1 = badge.findViewById<TextView>(R.id.tv_text1)
        val text2 = badge.findViewById<TextView>(R.id.tv_text2)
        // The HTML tags are removed from the text, leaving 再看3集可领 in text1.
        badge.setDesc("再看<font color='#E20000'>3</font>集可领")
        badge.setCanTake(false)
        assertEquals("再看3集可领", text1.text.toString())
        assertEquals(View.VISIBLE, text1.visibility)
        assertEquals(View.GONE, text2.visibility)
        // Once the reward can be taken, the badge hides text1 and shows text2 with its own text,
        // 可领取.
        badge.setCanTake(true)
        assertEquals(View.GONE, text1.visibility)
        assertEquals(View.VISIBLE, text2.visibility)
        assertEquals("可领取", text2.text.toString())
    }
}
