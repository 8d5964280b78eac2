/*
 * Each test starts the backend with a single winnable cell, logs in, and shows NineLotteryFragment
 * in the child fragment manager of an empty page. The lottery's callback appends what it reports
 * to reported. Helpers read grid cells, follow the highlight until the view model's lotteryFinish
 * is true, and find the showing dialog that contains a text. stop dismisses the lottery if it is
 * still added, runs the looper, and stops the server.
 */
package com.brivalio.v.show.ui.dialog

import android.Manifest
import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import backend.BackendServer
import com.brivalio.v.show.R
import com.brivalio.v.show.ninelottery.CloseLotteryDialogNoADEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.brivalio.v.show.tabs.open as openPage
import testkit.findText
import testkit.login
import testkit.runUntil
import testkit.startBackend
import java.time.Duration

/**
 * The nine-cell lottery shown from a fragment hosted in BaseReplaceFragmentActivity. Each test sets the cells'
 * weights so that the draw can only land on one cell (the grid: 谢谢参与, 0.05元, 0.3元, 0.5元, 1元, …).
 */
@RunWith(RobolectricTestRunner::class)
class NineLotteryTest {
    private lateinit var server: BackendServer
    /**
     * Set by open; stop reads it, so each test calls open first.
     */
    private lateinit var lottery: NineLotteryFragment
    private val reported = mutableListOf<Int>()

    @After
    fun stop() {
        // Only dismissed if still added, since a prize or a no-prize draw may already have removed
        // it.
        if (lottery.isAdded) lottery.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** Starts the backend with only cell winnable, logs in and shows the lottery; waits for its grid. */
    private fun open(cell: Int, vararg patch: Pair<String, Any>) {
        // The weight list has 9 entries with a 1 only at the chosen cell; for cell 2 that is 0, 0,
        // 1, 0, 0, 0, 0, 0, 0. Any patch pairs go to the backend as well.
        server = startBackend("lottery.weights" to List(9) { if (it == cell) 1 else 0 }, *patch)
        login()
        lottery = NineLotteryFragment { reported.add(it) }
        lottery.show(openPage(Fragment()).fragment.childFragmentManager, "lottery")
        // Waits for both the view and all 9 cells, since the grid fills after the dialog shows.
        runUntil { lottery.view != null && lottery.mDatabind.lotteryRecycler.adapter?.itemCount == 9 }
    }

    /**
     * The !! requires the cell to be laid out already.
     */
    private fun cell(position: Int) = lottery.mDatabind.lotteryRecycler.findViewHolderForAdapterPosition(position)!!.itemView

    /** Follows the draw's highlight until it stops; answers the last cell it was on. */
    private fun highlightStop(): Int {
        var last = -1
        runUntil(Duration.ofMillis(40)) {
            (0 until 9).singleOrNull { cell(it).isSelected }?.let { last = it }
            // The wait ends when the view model marks the draw finished.
            lottery.mViewModel.lotteryFinish.value == true
        }
        return last
    }

    private fun dialog(text: String): View {
        // Waits until some showing dialog contains the text, and then takes the last such dialog,
        // the one opened most recently.
        runUntil { ShadowDialog.getShownDialogs().any { it.isShowing && findText(it.window!!.decorView, text) != null } }
        return ShadowDialog.getShownDialogs().last { it.isShowing && findText(it.window!!.decorView, text) != null }.window!!.decorView
    }

    @Test
    fun startWatchesTheAdDrawsOntoTheBackendsCellBindsWechatAndPaysThePrize() {
        open(2)
        assertEquals("0.3元", (cell(2) as TextView).text.toString())
        assertEquals(R.mipmap.nine_lottery_start, shadowOf(lottery.mDatabind.startBtn.drawable).createdFromResId)
        // Before any click, a countdown to the automatic draw is showing.
        assertEquals("3 S后自动抽奖", lottery.mDatabind.countDownTv.text.toString())
        lottery.mDatabind.startBtn.performClick()
        assertEquals(2, highlightStop())
        // Neither account is bound: WeChat by its login, then the payout to it.
        val paid = dialog("+0.3元")
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast())
        assertNotNull(findText(paid, "已打款至微信"))
        // The lottery is already gone while the payout dialog is still up.
        assertFalse(lottery.isAdded)
        findText(paid, "继续提现")!!.performClick()
        assertEquals(listOf(1), reported)
    }

    @Test
    fun theCountdownDrawsByItselfAndNoPrizeClosesTheDialog() {
        open(0)
        // No click is made: the countdown draws by itself onto cell 0, which reports 0 and closes
        // the lottery.
        runUntil { reported.isNotEmpty() }
        assertEquals(listOf(0), reported)
        assertFalse(lottery.isAdded)
        assertEquals(R.mipmap.nine_lottery_start_ad_unable, shadowOf(lottery.mDatabind.startBtn.drawable).createdFromResId)
    }

    @Test
    fun noAdToDrawWithClosesTheLottery() {
        open(0)
        // Posting the no-ad event, and running the looper so it is handled, closes the lottery
        // without reporting anything.
        EventBus.getDefault().post(CloseLotteryDialogNoADEvent(true))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(lottery.isAdded)
        assertEquals(emptyList<Int>(), reported)
    }

    @Test
    fun aPrizeUnderTenFenBindsAlipayPassesCaptchaAndPhoneThenGoesToAlipay() {
        // The phone-state permission and a line number are set up first, so that a phone number
        // can be read from the device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setLine1Number("13800138000")
        open(1, "wallet.captcha_after" to 0, "lottery.phone_from" to "0.01")
        // Earlier toasts are cleared, so that the count below covers only the draw and its payout.
        ShadowToast.reset()
        lottery.mDatabind.startBtn.performClick()
        assertEquals(1, highlightStop())
        val paid = dialog("+0.05元")
        // The binding is told once, by the lottery itself.
        assertEquals("支付宝绑定成功", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount())
        assertNotNull(findText(paid, "已打款至支付宝"))
        val bean = lottery.mViewModel.beanLiveData.value!!
        // After the payout, Alipay is bound, while the captcha and phone checks both stay false.
        assertEquals(listOf(true, false, false), listOf(bean.bindZfb, bean.isVerifyCaptcha, bean.isVerifyPhone))
    }
}
