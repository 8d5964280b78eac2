package testkit

import android.os.Looper
import backend.Backend
import backend.BackendServer
import com.garrilix.common.network.ApiClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import unnamed.SpConfig
import java.time.Duration

/** Starts the backend stand-in on a free port with the catalogue's config patched, and points the app at it. */
fun startBackend(vararg configPatch: Pair<String, Any>): BackendServer {
    val catalogue = Gson().fromJson(BackendServer.readCatalogue(), JsonObject::class.java)
    val config = catalogue.getAsJsonObject("config")
    configPatch.forEach { (k, v) -> config.add(k, Gson().toJsonTree(v)) }
    val server = BackendServer(Backend(catalogue.toString()))
    val port = server.start(0)
    SpConfig.put(ApiClient.KEY_BASE_URL, "http://localhost:$port/")
    return server
}

/** Lets the main looper run (virtual time advancing by step) until done() or 60 s of virtual time. */
fun runUntil(step: Duration = Duration.ofMillis(100), done: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    var elapsed = Duration.ZERO
    while (!done()) {
        check(elapsed < Duration.ofSeconds(60)) { "condition not reached" }
        looper.idleFor(step)
        elapsed += step
        Thread.sleep(5)
    }
}
