/*
 * Opens three fragments on their own through open(...): the news list of one channel, the
 * DPDramaKsFragment theatre and the update prompt. A backend is started and a user logged in
 * before every test, and the backend is stopped afterwards. The news tests click views found by
 * their text and read the NewsActionManager singleton to see the likes and favours recorded, and
 * another test rebuilds the list's view by detach and attach and reads a private field by
 * reflection. The theatre test toggles its mode switch twice, and the update test shows the prompt
 * from a parsed UpdateInfoBean and records which callback each button calls.
 */
package com.brivalio.v.show

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import backend.BackendServer
import com.brivalio.v.show.tabs.open
import com.brivalio.v.show.tool.fragment.NewsActionManager
import com.brivalio.v.show.tool.fragment.NewsTypeListFragment
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaKsFragment
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.update.dialog.Update1DialogFragment
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testkit.findText
import testkit.login
import testkit.runUntil
import testkit.startBackend
import unnamed.UpdateCallback

/** Pages nothing in this version opens, hosted in BaseReplaceFragmentActivity: the news list, the KS theatre, the update prompt. */
@RunWith(RobolectricTestRunner::class)
class HostedPagesTest {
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

    @Test
    fun theNewsListShowsItsChannelOpensAnItemAndMirrorsLikesAndFavours() {
        val host = open(NewsTypeListFragment.newInstance("科技")).host
        val decor = host.window.decorView
        // The third headline belongs to another channel and must not appear in this one.
        runUntil { findText(decor, "新款国产手机发布，续航再创新高") != null }
        assertNotNull(findText(decor, "城市自动驾驶公交开启试运营"))
        assertNull(findText(decor, "多地推出以旧换新补贴"))

        // The manager is a singleton, so the likes and favours the list records can be read from
        // it directly.
        val manager = NewsActionManager.getInstance()
        findText(decor, "点赞")!!.performClick()
        findText(decor, "收藏")!!.performClick()
        assertTrue(manager.likes.single().isLike && manager.favors.single().isFavor)
        // The like button now shows 已赞, and clicking it again removes the like.
        findText(decor, "已赞")!!.performClick()
        assertTrue(manager.likes.isEmpty())

        // Opening an item shows its body text, and 返回 brings the list back on screen.
        findText(decor, "新款国产手机发布，续航再创新高")!!.performClick()
        assertTrue(findText(decor, "新机搭载大容量电池，官方称正常使用可续航两天。")!!.isShown)
        findText(decor, "返回")!!.performClick()
        assertTrue(findText(decor, "城市自动驾驶公交开启试运营")!!.isShown)
    }

    @Test
    fun theNewsListBuiltAgainDestroysTheWidgetOfItsEarlierView() {
        val (host, page) = open(NewsTypeListFragment.newInstance("科技"))
        val first = page.childFragmentManager.findFragmentById(R.id.news_frame)!!
        // Detaching and attaching with commitNow destroys and rebuilds the page's view at once,
        // which creates a new child at news_frame.
        host.supportFragmentManager.beginTransaction().detach(page).commitNow()
        host.supportFragmentManager.beginTransaction().attach(page).commitNow()
        // Runs the work posted during the rebuild before the child is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(first, page.childFragmentManager.findFragmentById(R.id.news_frame))
        // Destroyed, it reports to the SDK's own empty listener, no longer to the page's.
        val listener = first.javaClass.getDeclaredField("listener").apply { isAccessible = true }.get(first)
        assertEquals(first.javaClass, listener.javaClass.enclosingClass)
    }

    @Test
    fun theKsTheatreListsTheCatalogueAndItsThemeSwitchReloadsItInTheModeItComputes() {
        val (host, page) = open(DPDramaKsFragment())
        val decor = host.window.decorView
        runUntil { findText(decor, "总裁之归来  全73集") != null }
        assertNotNull(findText(decor, "快手剧场 · 日间"))
        // Each click flips the mode and reloads. The wait asks for the catalogue as well, so a
        // reload that lost the list would time out.
        page.mDatabind.switchButton.performClick()
        runUntil { findText(decor, "快手剧场 · 夜间") != null && findText(decor, "总裁之归来  全73集") != null }
        page.mDatabind.switchButton.performClick()
        runUntil { findText(decor, "快手剧场 · 日间") != null }
        assertNull(findText(decor, "快手剧场 · 夜间"))
    }

    @Test
    fun theUpdatePromptShowsTheVersionAnswersItsButtonsAndHidesCloseWhenForced() {
        // An empty Fragment supplies only the host activity and its fragment manager.
        val host = open(Fragment()).host
        val answers = mutableListOf<String>()
        // Each prompt has its own tag, so the forced prompt shows alongside the first. Idling
        // builds the dialog's view before it is read.
        fun prompt(force: Int) = Update1DialogFragment.newInstance().also {
            it.setListener(object : UpdateCallback {
                override fun onConfirm() { answers += "confirm" }
                override fun onClose() { answers += "close" }
            })
            val info = """{"is_force": $force, "versionname": "1.2.0", "message": "修复已知问题"}"""
            it.showWithInfo(host.supportFragmentManager, "update$force", Gson().fromJson(info, UpdateInfoBean::class.java))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val prompt = prompt(0)
        val view = prompt.requireView()
        // The title is a fixed prefix followed by versionname.
        assertEquals("短剧新版1.2.0", view.findViewById<TextView>(R.id.exit_app_str).text.toString())
        assertEquals("修复已知问题", view.findViewById<TextView>(R.id.exit_app_str2).text.toString())
        view.findViewById<View>(R.id.ok_btn_layout).performClick()
        view.findViewById<View>(R.id.closeIv).performClick()
        // Each button calls its own callback once, in click order.
        assertEquals(listOf("confirm", "close"), answers)
        prompt.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(prompt.isShowing)
        // is_force 1 hides the close button.
        assertEquals(View.GONE, prompt(1).requireView().findViewById<View>(R.id.closeIv).visibility)

        // Without a dialog (a plain fragment on the page) it builds its view all the same.
        val plain = Update1DialogFragment.newInstance().apply { showsDialog = false }
        // Added as an ordinary fragment in the content frame, the prompt builds its view during
        // commitNow, and the confirm button still gets its listener.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, plain).commitNow()
        assertTrue(plain.requireView().findViewById<View>(R.id.ok_btn_layout).hasOnClickListeners())
    }
}
