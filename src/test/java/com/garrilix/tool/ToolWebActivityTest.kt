/*
 * Checks that ToolWebActivity, opened through its jump helper with a local asset URL, loads that
 * URL in its WebView. It also checks that the activity registers a JsInteraction bridge named
 * "android" that reports the saved session's uid and the version "1.0.0". Last, it checks that the
 * bundled page refers to window.android.
 */
package com.garrilix.tool

import android.app.Activity
import android.webkit.WebView
import com.garrilix.common.R
import com.garrilix.common.webview.JsInteraction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.UserSessionManager

@RunWith(RobolectricTestRunner::class)
class ToolWebActivityTest {
    @Test
    fun storeStyleOpensTheLocalPageWithTheJsBridge() {
        // The uid saved here, "10001", is the one the bridge must hand back at the end.
        UserSessionManager.getInstance().save("token-1", "10001")
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ToolWebActivity.jump(caller, "file:///android_asset/h5/index.html")
        // Robolectric records the intent that jump starts from the caller instead of launching it,
        // so the test builds ToolWebActivity from that intent itself.
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(ToolWebActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        assertEquals("file:///android_asset/h5/index.html", shadowOf(webView).lastLoadedUrl)
        val bridge = shadowOf(webView).getJavascriptInterface("android") as JsInteraction
        assertEquals("10001", bridge.getUid())
        assertEquals("1.0.0", bridge.getVersion())
        assertTrue(activity.assets.open("h5/index.html").bufferedReader().readText().contains("window.android"))
    }
}
