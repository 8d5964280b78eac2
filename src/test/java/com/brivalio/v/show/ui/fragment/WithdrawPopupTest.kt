/*
 * Drives WithdrawFragment's wallet popup, shown over a plain Fragment hosted by openPage, against
 * a BackendServer where one reward ad pays 3 yuan. The popup is read through
 * WithdrawFragment.getInstance, so stop dismisses it and idles the looper before stopping the
 * server. open shows it on the host fragment's childFragmentManager and waits until its tier list
 * has items. withdraw taps a tier and then 立即提现, and dialog waits for a showing dialog that holds
 * a given text. Tests seed the backend first (ads, active time, WeChat binding, phone permission
 * and number), because the popup reads the wallet when it is shown.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.brivalio.v.show.R
import com.brivalio.v.show.ui.dialog.WithdrawUnLoginDialog
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.common.webview.WebViewActivity
import com.lxj.xpopup.XPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
import unnamed.RequestManager
import unnamed.UserSessionManager
import java.time.Duration

/** The wallet popup shown from a fragment hosted in BaseReplaceFragmentActivity; a player ad pays 3 yuan and 10 exp here. */
@RunWith(RobolectricTestRunner::class)
class WithdrawPopupTest {
    /**
     * Replaced by withdrawWithNoTiersDoesNothing, which restarts the backend with other config.
     */
    private lateinit var server: BackendServer
    /**
     * Set by open and used to read the activities the popup starts.
     */
    private lateinit var host: Activity
    /**
     * Read through getInstance on each use instead of being held in a field.
     */
    private val popup get() = WithdrawFragment.getInstance()

    @Before
    fun start() {
        // Every reward ad in this class pays 3 yuan, so earnAds(2) gives 6.00.
        server = startBackend("unlock_rules.ad_reward_money" to "3")
        login()
    }

    @After
    fun stop() {
        // Dismissing before the server stops keeps this popup from carrying into the next test.
        popup.dismissSafely()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    private fun earnAds(n: Int) = repeat(n) {
        // Reports the watch and requests the reward only from its success callback, waiting for
        // each ad to be paid before the next one.
        var paid = false
        RequestManager().reportAdWatched("1001", 0, RequestManagerFailKT({
            RequestManager().requestAdReward("test", "", RequestManagerFailKT({ paid = true }))
        }))
        runUntil { paid }
    }

    private fun open(): View {
        val page = openPage(Fragment())
        host = page.host
        popup.showDialog(page.fragment.childFragmentManager)
        // The tier list filling up shows the wallet has loaded; before showDialog has run, view is
        // null and the count reads 0.
        runUntil { (tiers()?.adapter?.itemCount ?: 0) > 0 }
        return popup.requireView()
    }

    private fun tiers() = popup.view?.findViewById<RecyclerView>(R.id.recycler)

    private fun text(id: Int) = popup.requireView().findViewById<TextView>(id).text.toString()

    private fun tap(view: View) {
        view.performClick()
        // The popup's steps get 400 ms of looper time after each click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private fun tap(root: View, text: String) = tap(findText(root, text)!!)

    /** Selects tier position and taps 立即提现. */
    private fun withdraw(position: Int) {
        tap(tiers()!!.findViewHolderForAdapterPosition(position)!!.itemView)
        tap(popup.requireView(), "立即提现")
    }

    private fun dialog(text: String): View {
        // Matching on text, instead of taking the latest dialog, finds the right one while other
        // dialogs are still showing; last picks the newest match.
        runUntil { ShadowDialog.getShownDialogs().any { it.isShowing && findText(it.window!!.decorView, text) != null } }
        return ShadowDialog.getShownDialogs().last { it.isShowing && findText(it.window!!.decorView, text) != null }.window!!.decorView
    }

    private fun bindWechat() {
        var bound = false
        // Binds WeChat directly through the backend, with no login UI.
        RequestManager().bindWechat("wx-code:test", RequestManagerFailKT({ bound = true }))
        runUntil { bound }
    }

    @Test
    fun popupShowsBalanceExpAndTiersRefusesShortfallsEarnsByItsAdAndOpensTheDetailPages() {
        earnAds(1)
        val root = open()
        // One 3 yuan ad gives 3.00.
        assertEquals("3.00", text(R.id.tvUserMoney))
        assertEquals("到达等级提现,升级还需50经验值", text(R.id.tvUpgradeTip))
        assertEquals(7, tiers()!!.adapter!!.itemCount)
        withdraw(4)
        // A shortfall of 7 yuan from 3.00 puts tier 4 at 10 yuan; the fail dialog's button plays
        // an ad that adds 0.1.
        tap(dialog("还差7元"), "看视频赚红包")
        // The fail dialog's button: the ad notice, the earn ad; its money and exp show, the page reloads.
        runUntil { text(R.id.tvUserMoney) == "3.10" }
        assertEquals("0.1元", popup.requireView().findViewById<TextView>(R.id.tvMoney).text.toString())
        assertEquals("20经验", popup.requireView().findViewById<TextView>(R.id.tvExp).text.toString())
        // The ad's 20 exp cuts the remaining exp from 50 to 30.
        assertEquals("到达等级提现,升级还需30经验值", text(R.id.tvUpgradeTip))
        withdraw(4)
        // 10 - 3.10 = 6.90: the shortfall follows the new balance.
        tap(dialog("还差6.90元").findViewById(R.id.iv_close))
        withdraw(2)
        dialog("还差30经验值")
        withdraw(3)
        dialog("还差2级")
        tap(root, "收支明细 >")
        assertEquals("file:///android_asset/wallet_rule.html#money", shadowOf(host).nextStartedActivity.getStringExtra("Url"))
        // Tier 6 opens a detail page instead of being selected.
        tap(tiers()!!.findViewHolderForAdapterPosition(6)!!.itemView)
        val detail = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, detail.component!!.className)
        assertEquals("file:///android_asset/wallet_rule.html#all", detail.getStringExtra("Url"))
    }

    @Test
    fun wechatPayoutAsksItsLoginThenItsRewardAdThenShowsTheSuccessPopupAndTheTierIsDone() {
        earnAds(1)
        open()
        withdraw(1)
        val login = dialog("微信打款失败")
        ShadowToast.reset()
        tap(login, "微信登录")
        // With the agreement box unchecked, 微信登录 only toasts and goes no further.
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast())
        login.findViewById<CheckBox>(R.id.agreeCheckBox).isChecked = true
        tap(login, "微信登录")
        // The login binds WeChat; the tier then asks for its reward ad, whose verification submits it again.
        val success = dialog("+0.3")
        assertEquals("提现成功", success.findViewById<TextView>(R.id.messageTv).text.toString())
        tap(success, "我知道了")
        // The 0.3 payout leaves 3.00 - 0.3 = 2.70.
        runUntil { text(R.id.tvUserMoney) == "2.70" }
        assertEquals(View.VISIBLE, tiers()!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.finish_iv).visibility)
        // A done tier can't be chosen: the selection stays on the first open one (新人, Alipay only).
        withdraw(1)
        dialog("该金额仅支持支付宝提现，请先绑定支付宝")
    }

    @Test
    fun alipayTierAsksItsBindingPhoneTierItsVerificationBigTierItsExplanationThenTheDayCountIsUsedUp() {
        // Two ads give 6.00 before any payout.
        earnAds(2)
        var reported = false
        RequestManager().reportActive(1080, RequestManagerFailKT({ reported = true }))
        runUntil { reported }
        bindWechat()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setLine1Number("13800138000")
        open()
        withdraw(0)
        tap(dialog("该金额仅支持支付宝提现，请先绑定支付宝"), "绑定支付宝")
        // Tier 0 pays 0.1 right after 绑定支付宝 binds Alipay.
        tap(dialog("+0.1"), "我知道了")
        assertTrue(ShadowToast.showedToast("支付宝绑定成功"))
        // The phone tier: READ_PHONE_STATE, then the one-tap pair, which the backend checks; then it is paid.
        withdraw(2)
        tap(dialog("+1.0"), "我知道了")
        withdraw(3)
        val explained = dialog("去验证")
        assertTrue(explained.findViewById<TextView>(R.id.tv_msg).text.startsWith("大额提现需先完成安全验证"))
        tap(explained, "去验证")
        // Tier 3 goes to review, showing +3元.
        val review = dialog("大额提现审核中")
        assertNotNull(findText(review, "+3元"))
        tap(review, "联系客服")
        assertEquals("file:///android_asset/wallet_rule.html#waiter", shadowOf(host).nextStartedActivity.getStringExtra("Url"))
        // 6.00 - 0.1 - 1.0 - 3 = 1.90, so the 3 yuan under review also leaves the balance.
        runUntil { text(R.id.tvUserMoney) == "1.90" }
        withdraw(1)
        // Three payouts have used up the day's count, so tier 1 is refused.
        tap(dialog("可提现次数不足"), "我知道了")
    }

    @Test
    fun withdrawWithNoTiersDoesNothing() {
        server.stop()
        // A backend with an empty tier list replaces the one from start.
        server = startBackend("wallet.tixian_items" to emptyList<Any>())
        // The session is cleared so that login runs again against the new server.
        UserSessionManager.getInstance().clear()
        login()
        popup.showDialog(openPage(Fragment()).fragment.childFragmentManager)
        runUntil { popup.view != null && text(R.id.tvUserMoney) == "0.00" }
        assertEquals(0, tiers()!!.adapter!!.itemCount)
        tap(popup.requireView(), "立即提现")
        // The popup stays added and no dialog opens.
        assertTrue(popup.isAdded)
    }

    @Test
    fun eachCaptchaOfTheWithdrawBaseIsCheckedWithItsOwnId() {
        open()
        val checks = mutableListOf<Boolean?>()
        // Collects the result of each YiDunVerifyModel answer in arrival order.
        popup.mViewModel.messageLiveData.observeForever { (it as? YiDunVerifyModel.Result)?.let { r -> checks += r.result } }
        // Another id fails the backend's check; the wallet's own id then passes.
        listOf("other", "withdraw").forEachIndexed { i, id ->
            popup.mViewModel.verifyCaptcha(host, id, null)
            // Waits for each answer before sending the next, so position i in checks belongs to
            // the i-th id.
            runUntil { checks.size > i }
        }
        assertEquals(listOf(false, true), checks)
    }

    @Test
    fun theLoginPopupsAgreementLinksOpenTheDomesticPages() {
        host = openPage(Fragment()).host
        XPopup.Builder(host).asCustom(WithdrawUnLoginDialog(host, 0) {}).show()
        val links = dialog("登录可提现红包").findViewById<TextView>(R.id.agreementText)
        val text = links.text as Spanned
        // The spans are clicked in the order they start in the text, and each click starts a
        // WebViewActivity on the host.
        text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }.forEach { it.onClick(links) }
        // The two started Urls are reversed before the comparison, so that they line up with the
        // spans' text order.
        assertEquals(listOf("https://agreement-host-a.example/xieyi/sdyonghu/index.html?id=599",
            "https://agreement-host-a.example/xieyi/yinsi/index.html?id=599"),
            List(2) { shadowOf(host).nextStartedActivity.getStringExtra("Url") }.reversed())
    }
}
