/*
 * Tests LoginDialog shown over an empty fragment page, with the backend's nuser_red_is_jili set to
 * 0. Every popup reports its outcome to answers: 1 after a WeChat login, -1 for a refused code,
 * and 0 for the close button or the back key. Each test then checks that every popup it made has
 * left EventBus. The page is lazy: it is opened by the first popup, and stop destroys it.
 */
package com.brivalio.v.show.ui.dialog

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import backend.BackendServer
import com.brivalio.v.show.R
import com.brivalio.v.show.tabs.open
import com.brivalio.v.show.ui.fragment.holder.StartFlowViewModel
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.event.RewardCodes
import com.garrilix.common.webview.WebViewActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testkit.login
import testkit.runUntil
import testkit.startBackend

/** The new user's login popup outside the jili mode (the theatre's start-up flow runs it in that mode). */
@RunWith(RobolectricTestRunner::class)
class LoginDialogTest {
    private lateinit var server: BackendServer
    /**
     * Lazy, so the page opens on first use, whether that use is a popup or stop.
     */
    private val page by lazy { open(Fragment()) }
    private val host get() = page.host
    /**
     * Collects every popup's answer in order, across all the popups of one test.
     */
    private val answers = mutableListOf<Int>()

    @Before
    fun start() {
        server = startBackend("nuser_red_is_jili" to 0)
        login()
    }

    @After
    fun stop() {
        // The host goes, and with it any popup still up: it leaves EventBus, so no later test's events reach it.
        page.controller.pause().stop().destroy()
        server.stop()
    }

    /**
     * show is not instant, so the helper waits until the popup reports that it is showing before
     * returning it.
     */
    private fun popup() = LoginDialog(host, StartFlowViewModel()) { answers += it }.also {
        it.show()
        runUntil { it.isShow() }
    }

    private fun LoginDialog.view(id: Int): View = popupImplView.findViewById(id)

    @Test
    fun theAgreementGatesTheWechatLoginWhichTheBackendTakesAndAnswers1() {
        val popup = popup()
        // The new-user amount reads 0.3, and the tips line stays hidden (INVISIBLE) outside the
        // jili mode.
        assertEquals("0.3", (popup.view(R.id.tvNewUserRed) as TextView).text.toString())
        assertEquals(View.INVISIBLE, popup.view(R.id.tvTips).visibility)
        popup.view(R.id.tvLogin).performClick()
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast())
        popup.view(R.id.checkAgree).performClick()
        popup.view(R.id.tvLogin).performClick()
        // Waits both for the answer and for the popup to close, since the two do not come at the
        // same moment.
        runUntil { answers.isNotEmpty() && !popup.isShow() }
        assertEquals(listOf(1), answers)
        assertEquals("微信登录成功", ShadowToast.getTextOfLatestToast())
        assertFalse(EventBus.getDefault().isRegistered(popup))
    }

    @Test
    fun aRefusedCodeAnswersMinus1AndClosingOrBackAnswers0AndEachLeavesEventBus() {
        val refused = popup()
        // A code the backend does not accept, posted as the WeChat login's reward code, must close
        // the popup and answer -1.
        EventBus.getDefault().post(BindWxEvent("forged", RewardCodes.WECHAT_LOGIN.toString()))
        runUntil { !refused.isShow() }
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast())
        val closed = popup()
        closed.view(R.id.ivClose).performClick()
        runUntil { !closed.isShow() }
        val backed = popup()
        // The back key goes straight through the popup's dialog, as a key-up event.
        backed.dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        runUntil { answers.size == 3 }
        assertEquals(listOf(-1, 0, 0), answers)
        listOf(refused, closed, backed).forEach { assertFalse(EventBus.getDefault().isRegistered(it)) }
    }

    @Test
    fun theAgreementLinksOpenTheBuiltInPagesWhenTheConfigNamesNone() {
        val protocol = popup().view(R.id.tvProtocol) as TextView
        val text = protocol.text as Spanned
        // Clicks every clickable span in the agreement text, in the order in which they appear.
        text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }.forEach { it.onClick(protocol) }
        // Reversed so that the two started pages line up with the order of the spans.
        val pages = List(2) { shadowOf(host).nextStartedActivity }.reversed()
        assertEquals(listOf(WebViewActivity::class.java.name), pages.map { it.component?.className }.distinct())
        assertEquals(listOf("用户协议", "隐私政策"), pages.map { it.getStringExtra("Title") })
        // Both domestic: opening a page does not switch to the overseas ones.
        assertEquals(listOf("https://docs-one.example/xieyi/sdyonghu/index.html?id=599",
            "https://docs-one.example/xieyi/yinsi/index.html?id=599"), pages.map { it.getStringExtra("Url") })
    }
}
