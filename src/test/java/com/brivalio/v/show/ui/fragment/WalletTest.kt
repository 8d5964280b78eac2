/*
 * Drives the red-packet wallet through the real UI under Robolectric: the profile tab, the
 * gold-ingot page, the balance dialog and the JlAuth captcha and phone checks. Each test runs
 * against a BackendServer where one reward ad pays 1 yuan. Tests first put the backend into a
 * state through RequestManager calls such as earnAds, reportActive or a binding, and only then
 * open pages, because the pages read the wallet when they load. Clicks go through tap helpers that
 * idle the main looper for 100 ms, and runUntil waits on asynchronous results such as toasts,
 * texts or callback flags. wallet() fetches the backend's current figures, so assertions compare
 * the screen with the server instead of with fixed numbers.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.brivalio.v.auth.yidun.CaptchaCallback
import com.brivalio.v.auth.yidun.JlAuth
import com.brivalio.v.auth.yidun.VerifyListener
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.RedPaperAdapter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.splash.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import com.brivalio.v.show.tabs.open as openPage
import testkit.findText
import testkit.login
import testkit.runUntil
import testkit.startBackend
import java.time.Duration
import unnamed.RequestManager

/** The wallet pages as a user runs them, against the backend stand-in; a reward ad pays 1 yuan here. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    /**
     * Set anew for each test in start; the captcha test also reads its smsOutbox to get the texted
     * code.
     */
    private lateinit var server: BackendServer

    @Before
    fun start() {
        // Every reward ad in this class pays 1 yuan, so earnAds(n) leaves a balance of n yuan; for
        // example, earnAds(2) shows 2.00. login runs after the backend is up because it talks to
        // this server.
        server = startBackend("unlock_rules.ad_reward_money" to "1")
        login()
    }

    @After
    fun stop() = server.stop()

    /** Watches reward ads in the player (the backend pays their money and exp). */
    private fun earnAds(n: Int) = repeat(n) {
        // A fresh flag for each ad, so runUntil waits for this ad's reward before the next repeat
        // starts and ads never overlap.
        var paid = false
        // The reward is requested only from the watch report's success callback, so the backend
        // records the watch before it pays.
        RequestManager().reportAdWatched("1001", 0, RequestManagerFailKT({
            RequestManager().requestAdReward("test", "", RequestManagerFailKT({ paid = true }))
        }))
        runUntil { paid }
    }

    private fun openProfileTab(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_profile).performClick()
        val page = main.findViewById<View>(R.id.profile_container)
        // The page counts as ready only once the red-packet list has at least one item, which
        // means the wallet data has arrived.
        runUntil { (page.findViewById<RecyclerView>(R.id.rv_red_paper)?.adapter?.itemCount ?: 0) > 0 }
        return main to page
    }

    /** The wallet's numbers as the backend has them now. */
    private fun wallet(): RedPaperModel.Result {
        var wallet: RedPaperModel.Result? = null
        // The request answers through its callback, so the value is read only after runUntil has
        // seen it set.
        RequestManager().requestRedPaper(RequestManagerFailKT({ wallet = it }))
        runUntil { wallet != null }
        return wallet!!
    }

    private fun items(page: View) = page.findViewById<RecyclerView>(R.id.rv_red_paper)

    private fun tapItem(page: View, position: Int) {
        // Idles before the lookup so the list has bound its holders;
        // findViewHolderForAdapterPosition gives null for an unbound position, and the !! would
        // throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        tap(items(page).findViewHolderForAdapterPosition(position)!!.itemView)
    }

    private fun tap(root: View, text: String) {
        tap(findText(root, text)!!)
    }

    /**
     * The same button withdraws, binds the account on a first tap, and unlocks a locked item,
     * whose label then reads 立即解锁提现.
     */
    private fun withdraw(root: View) = tap(root.findViewById(R.id.btn_withdraw))

    /** Taps view and lets the screen draw its next frame. */
    private fun tap(view: View) {
        view.performClick()
        // This is virtual looper time: only tasks posted within the next 100 ms run before the
        // caller's next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Runs action and waits for a toast that starts with text. */
    private fun toast(text: String, action: () -> Unit) {
        // Resetting first drops toasts from earlier steps, so an older matching toast cannot end
        // the wait; startsWith lets callers pass a prefix such as 提现成功，.
        ShadowToast.reset()
        action()
        runUntil { ShadowToast.getTextOfLatestToast()?.startsWith(text) == true }
    }

    /**
     * Gives the newest dialog's root, so callers look it up again after each tap that may open
     * another dialog.
     */
    private fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    private fun grantPhone(number: String?) {
        // Grants READ_PHONE_STATE and sets the device line number; a null number leaves the phone
        // check with no number, which the captcha test uses to reach the SMS page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setLine1Number(number)
    }

    @Test
    fun profileTabShowsTheRedPacketsAndWithdrawsAFixedItemToWechatThenPageOneIsTheGoldIngots() {
        // One ad gives a balance of 1.00; item 1 later withdraws 0.3, which leaves 1.00 - 0.3 =
        // 0.70.
        earnAds(1)
        val (main, page) = openProfileTab()
        runUntil { findText(page, "1.00") != null }
        assertNotNull(findText(page, "≈10000个"))
        assertNotNull(findText(page, "今日已有0人提现"))
        tap(page, "提现规则")
        // The featured tab opens the new user's drama around now too: the rules page is the WebViewActivity started.
        val rules = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component!!.className == WebViewActivity::class.java.name }
        // The rules page must load exactly the backend's glGuiZeUrl.
        assertEquals(wallet().glGuiZeUrl, rules.getStringExtra("Url"))
        tapItem(page, 1)
        tap(page, "微信")
        // The first withdraw tap only binds WeChat; the second one pays.
        toast("微信绑定成功") { withdraw(page) }
        toast("提现成功，0.3元已到账") { withdraw(page) }
        runUntil { findText(page, "0.70") != null }
        assertNotNull(findText(page, "今日已有1人提现"))
        val wallet = wallet()
        // After this one withdraw, the backend's payNum1 must read 2.
        assertEquals(2, wallet.payNum1)

        // Selecting page 1 swaps the profile container's fragment for GoldCoinFragment, whose
        // figures are checked against the wallet fetched just above.
        appViewModel().selectedPage.value = 1
        runUntil { findText(page, "≈${wallet.ybToYuan}元") != null }
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.profile_container) is GoldCoinFragment)
        assertNotNull(findText(page, wallet.userYbNum))
    }

    @Test
    fun redPacketChecksRefuseInTheCodesOrder() {
        // No ads have been earned yet, so the balance starts at zero.
        val (_, page) = openProfileTab()
        tapItem(page, 1)
        tap(page, "微信")
        // The balance comes before the account: nothing is bound yet.
        toast("红包不足") { withdraw(page) }
        // Two ads raise the balance to 2.00; leaving for 首页 and coming back to 我的 makes the page
        // load the new balance.
        earnAds(2)
        tap(page.rootView, "首页")
        tap(page.rootView, "我的")
        runUntil { findText(page, "2.00") != null }
        // The account comes before the day's video quota; the quota's dialog plays the videos.
        tapItem(page, 2)
        tap(page, "微信")
        toast("微信绑定成功") { withdraw(page) }
        // With the account now bound, this tap stops at the day's video quota and opens its dialog
        // instead of a toast.
        withdraw(page)
        assertNotNull(findText(dialogRoot(), "今日再看2个视频即可提现（0/2）"))
        // Each 看视频 counts one video, moving the quota from 0/2 to 1/2; the second tap meets it.
        tap(dialogRoot(), "看视频")
        assertNotNull(findText(dialogRoot(), "今日再看1个视频即可提现（1/2）"))
        tap(dialogRoot(), "看视频")
        // Paying 0.5 from 2.00 leaves the 1.50 that is awaited next.
        toast("提现成功，0.5元已到账") { withdraw(page) }
        // Under 0.3 yuan only Alipay: the first item is selected again after the withdraw.
        runUntil { findText(page, "1.50") != null }
        assertFalse(page.findViewById<View>(R.id.tv_wechat).isEnabled)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_low_tip).visibility)
        // With WeChat disabled, the withdraw goes to Alipay, whose first tap binds it.
        toast("支付宝绑定成功") { withdraw(page) }
        // Two more withdraws, each after a captcha; then the day's count is used up.
        listOf("1.20", "0.90").forEach { balance ->
            tapItem(page, 1)
            tap(page, "微信")
            toast("提现成功，0.3元已到账") { withdraw(page) }
            // Waiting for the new balance (1.50 - 0.3 = 1.20, then 0.90) makes each withdraw
            // finish before the next item is tapped.
            runUntil { findText(page, balance) != null }
        }
        tapItem(page, 1)
        // After these withdraws the day's payout count refuses item 1, even though 0.90 is left.
        toast("今日付款次数超过限制，请明日再来！") { withdraw(page) }
    }

    @Test
    fun lockedItemUnlocksAfterTheRewardAdAndOnceTakenWaitsForTomorrow() {
        earnAds(1)
        val (_, page) = openProfileTab()
        // Cast to read each item's showMoney flag from the adapter's data.
        val adapter = items(page).adapter as RedPaperAdapter
        tapItem(page, 4)
        assertEquals("立即解锁提现", page.findViewById<TextView>(R.id.btn_withdraw).text.toString())
        // On the locked item this tap plays the reward ad; the item counts as unlocked once its
        // showMoney turns true.
        withdraw(page)
        runUntil { adapter.data[4].showMoney }
        tapItem(page, 4)
        toast("支付宝绑定成功") { withdraw(page) }
        toast("提现成功，") { withdraw(page) }
        // showMoney turns false again after the payout, and the item then refuses with 明日登录解锁.
        runUntil { !adapter.data[4].showMoney }
        tapItem(page, 4)
        toast("明日登录解锁") { withdraw(page) }
    }

    /** Twice: item's 去验证, READ_PHONE_STATE denied; each time the phone check goes on to the SMS page. */
    private fun denyPhoneTwice(host: AppCompatActivity, page: View, item: Int) = repeat(2) {
        tapItem(page, item)
        withdraw(page)
        tap(dialogRoot(), "去验证")
        // Finds the permission request by its action suffix; receiveResult answers it with
        // READ_PHONE_STATE denied, as the system dialog would.
        val asked = generateSequence { shadowOf(host).nextStartedActivityForResult }.first { it.intent.action?.endsWith("REQUEST_PERMISSIONS") == true }
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.READ_PHONE_STATE))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
        // Lets the denial's callback run and show the SMS page before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val sms = host.supportFragmentManager.findFragmentByTag("sms_verification") as DialogFragment?
        assertNotNull(sms)
        // Dismissing the SMS page clears the screen for the second round.
        sms!!.dismiss()
    }

    @Test
    fun aDeniedPhonePermissionStillLeadsToTheSmsPageEachTimeOnEveryPage() {
        earnAds(1)
        var reported = false
        // The active report must be answered before any page opens, since the pages read the
        // backend state when they load.
        RequestManager().reportActive(1200, RequestManagerFailKT({ reported = true }))
        runUntil { reported }
        // With Alipay bound beforehand, the withdraw tap in denyPhoneTwice reaches the 去验证 dialog
        // instead of a binding toast.
        toast("支付宝绑定成功") { appViewModel().bindAlipay() }
        val (main, page) = openProfileTab()
        runUntil { findText(page, "1.00") != null }
        denyPhoneTwice(main, page, 3)
        // Runs the same check from the balance dialog, whose own host activity receives the
        // permission result.
        val balance = openPage(RedPaperDialogFragment.newInstance(1)).host
        denyPhoneTwice(balance, balance.window.decorView, 3)
        appViewModel().selectedPage.value = 1
        // Waits for both the fragment swap and the gold list's three items, so item 2 exists
        // before it is tapped.
        runUntil { main.supportFragmentManager.findFragmentById(R.id.profile_container) is GoldCoinFragment && items(page)?.adapter?.itemCount == 3 }
        denyPhoneTwice(main, page, 2)
    }

    @Test
    fun goldIngotsBigItemExplainsThenVerifiesThePhoneOneTap() {
        var reported = false
        RequestManager().reportActive(1200, RequestManagerFailKT({ reported = true }))
        runUntil { reported }
        // A granted number lets the one-tap phone check finish without the SMS page.
        grantPhone("13800138000")
        // Selected before the tab opens, so the profile tab shows the gold-ingot page.
        appViewModel().selectedPage.value = 1
        val (_, page) = openProfileTab()
        // The home tab's startup reward (追剧奖励) adds to the ingots too: the wallet loads again once it is in.
        runUntil { ShadowToast.showedCustomToast("追剧奖励", R.id.tv_toast_title) }
        appViewModel().loadRedPaper()
        // The backend's ingot count after the startup reward; the page must show that same number.
        val yb = wallet().userYbNum.toInt()
        runUntil { findText(page, yb.toString()) != null }
        tapItem(page, 2)
        toast("支付宝绑定成功") { withdraw(page) }
        withdraw(page)
        assertTrue(dialogRoot().findViewById<TextView>(R.id.tv_msg).text.startsWith("大额提现需先完成安全验证"))
        // The explanation dialog's ad container must hold exactly one child.
        assertEquals(1, dialogRoot().findViewById<android.view.ViewGroup>(R.id.fl_ad_container).childCount)
        // 去验证 runs the phone check with the granted number, and the 2 yuan withdraw then takes 200
        // off the ingot count shown.
        toast("提现成功，2元已到账") { tap(dialogRoot(), "去验证") }
        runUntil { findText(page, (yb - 200).toString()) != null }
    }

    @Test
    fun balancePageRunsBothTypesAndHandsOnWhatTheBalanceCannotPay() {
        var reported = false
        RequestManager().reportActive(60, RequestManagerFailKT({ reported = true }))
        runUntil { reported }
        // The balance dialog reads appViewModel's redPaperResult, so that result is loaded before
        // either page opens.
        appViewModel().loadRedPaper()
        runUntil { appViewModel().redPaperResult.value != null }
        // Each call hosts a new dialog page: type 1 is the red-packet balance and type 2 the ingot
        // balance.
        fun open(type: Int): View = openPage(RedPaperDialogFragment.newInstance(type)).host.window.decorView
        val red = open(1)
        assertNotNull(findText(red, "红包余额(元)"))
        assertNotNull(findText(red, "立即赚钱"))
        // 立即赚钱 hands on instead of paying: it sets withdrawIdEvent to 101 and withdrawTypeEvent to
        // 1.
        tap(red, "立即赚钱")
        assertEquals("101", appViewModel().withdrawIdEvent.value)
        assertEquals(1, appViewModel().withdrawTypeEvent.value)
        val yb = open(2)
        assertNotNull(findText(yb, "金元宝余额(个)"))
        assertNotNull(findText(yb, "≈0.10元"))
        // The ingot balance is worth 0.10 yuan; the first tap binds Alipay and the second pays
        // 0.1.
        toast("支付宝绑定成功") { withdraw(yb) }
        toast("提现成功，0.1元已到账") { withdraw(yb) }
    }

    @Test
    fun jlAuthVerifiesTheCaptchaAndThePhoneThroughTheBackendFallingBackToSms() {
        // A plain AppCompatActivity host, so the only things that run are the JlAuth calls and the
        // SMS page.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result = ""
        // The three callbacks each write a distinct word, so the assertions show which one ran;
        // closed marks an onResult call, which neither run expects.
        val captcha = object : CaptchaCallback {
            override fun onSuccess() { result = "passed" }
            override fun onFailure() { result = "failed" }
            override fun onResult(msg: String?) { result = "closed" }
        }
        // The captcha id decides the backend's verdict: withdraw passes and drama-unlock fails.
        JlAuth.getInstance().captchaVerify(activity, "MODE_CAPTCHA", "withdraw", captcha)
        runUntil { result.isNotEmpty() }
        assertEquals("passed", result)
        // Cleared so that runUntil waits for the next callback instead of seeing the previous
        // result.
        result = ""
        JlAuth.getInstance().captchaVerify(activity, "MODE_CAPTCHA", "drama-unlock", captcha)
        runUntil { result.isNotEmpty() }
        assertEquals("failed", result)

        val phone = object : VerifyListener {
            override fun onSuccess() { result = "verified" }
            override fun onFailure() { result = "refused" }
        }
        grantPhone("13800138000")
        result = ""
        // With a granted number, the device's number alone verifies the phone.
        JlAuth.getInstance().prefetchAndVerify(activity, phone)
        runUntil { result.isNotEmpty() }
        assertEquals("verified", result)
        // No number from the device: the SMS page, whose code the backend texted.
        grantPhone(null)
        result = ""
        JlAuth.getInstance().prefetchAndVerify(activity, phone)
        // Lets the SMS page's fragment attach so that its view can be found by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sms = activity.supportFragmentManager.findFragmentByTag("sms_verification")!!.requireView()
        sms.findViewById<EditText>(R.id.et_phone).setText("13900139000")
        tap(sms, "获取验证码")
        // The backend records each texted message in smsOutbox; the code is whatever follows the
        // first space of the last message.
        runUntil { server.backend().smsOutbox.isNotEmpty() }
        sms.findViewById<EditText>(R.id.et_code).setText(server.backend().smsOutbox.last().substringAfter(' '))
        // The page takes the screen's width: the code field has room and 获取验证码 stays on one line.
        assertTrue(sms.findViewById<View>(R.id.et_code).width > sms.width / 3)
        assertEquals(1, findText(sms, "获取验证码")!!.lineCount)
        tap(sms, "验证")
        runUntil { result.isNotEmpty() }
        assertEquals("verified", result)
    }
}
