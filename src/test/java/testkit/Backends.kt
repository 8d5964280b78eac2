package testkit

import android.os.Looper
import backend.Backend
import com.garrilix.ad.msdk.AdSdkHelper
import com.garrilix.common.app.CommonApplication
import backend.BackendServer
import com.garrilix.common.network.ApiCallback
import com.garrilix.common.network.ApiClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfigHolder
import unnamed.DPSdkHelper
import unnamed.SpConfig
import unnamed.SplashActionListener
import java.time.Duration

/** Starts the backend stand-in on a free port with the catalogue's config ("section.key": another section) patched, and points the app at it. */
fun startBackend(vararg configPatch: Pair<String, Any>): BackendServer {
    val catalogue = Gson().fromJson(BackendServer.readCatalogue(), JsonObject::class.java)
    configPatch.forEach { (k, v) ->
        catalogue.getAsJsonObject(k.substringBefore('.', "config")).add(k.substringAfter('.'), Gson().toJsonTree(v))
    }
    val server = BackendServer(Backend(catalogue.toString()))
    val port = server.start(0)
    SpConfig.put(ApiClient.KEY_BASE_URL, "http://localhost:$port/")
    return server
}

/** Logs this install in through the app's config loader and starts the ad and content SDKs, as the splash does. */
fun login() {
    var done = false
    AppConfigHolder(object : SplashActionListener {
        override fun onLoginResult(code: Int, msg: String) {
            val config = AppConfigHolder.instance
            DPSdkHelper.init()
            AdSdkHelper.requestLogin(CommonApplication.instance, config.liuliang_group_key, config.liuliang_group_value,
                { _, _ -> done = true }, true)
        }
        override fun onLoadError(msg: String) = error(msg)
        override fun onNoop() {}
    }).init()
    runUntil { done }
}

/** What the player reports when an episode plays (drama/report_play). */
fun reportPlay(dramaId: String, position: Int) {
    var done = false
    ApiClient.post("drama/report_play", mapOf("drama_id" to dramaId, "position" to position), Any::class.java,
        object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) { done = true }
            override fun onError(code: Int, msg: String) = error(msg)
        })
    runUntil { done }
}

/** Lets the main looper run (virtual time advancing by step) until done(), for 600 steps at most. */
fun runUntil(step: Duration = Duration.ofMillis(100), done: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    var steps = 0
    while (!done()) {
        check(steps++ < 600) { "condition not reached" }
        looper.idleFor(step)
        Thread.sleep(5)
    }
}

/** The first TextView under root showing exactly text, or null. */
fun findText(root: android.view.View, text: String): android.widget.TextView? = when (root) {
    is android.widget.TextView -> root.takeIf { it.text.toString() == text }
    is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
    else -> null
}
