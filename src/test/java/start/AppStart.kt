package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import backend.BackendServer
import com.garrilix.common.network.ApiClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import unnamed.SpConfig
import java.io.File
import java.time.Duration

/**
 * The README's start: the backend stand-in on this machine, then the app from the manifest's launcher
 * activity with the main looper running. Prints each screen it reaches with its texts and saves a PNG
 * of it under target/screens. A user's taps: "同意" on the agreement, "我的" on the main screen (the wallet). -Dstyle=1 asks the backend for
 * the store style, 0 (default) for the feed style.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val backend = Backend(BackendServer.readCatalogue())
        backend.setStyle(System.getProperty("style", "0").toInt())
        val server = BackendServer(backend)
        val port = server.start(0)
        SpConfig.put(ApiClient.KEY_BASE_URL, "http://localhost:$port/")
        // The host's media player (the device's job): every episode URL plays as a 60 s clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var intent: Intent? = launcher
        var screen = 0
        while (intent != null && screen < 8) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            screen++
            intent = null
            for (tick in 0 until 600) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(5)
                intent = shadowOf(activity).nextStartedActivity
                if (intent != null) break
                if (activity.javaClass.simpleName == "AgreementActivity") {
                    show(screen, activity)
                    tap(activity, "同意")
                }
            }
            if (activity.javaClass.simpleName != "AgreementActivity") show(screen, activity)
            if (activity.javaClass.simpleName == "MainActivity") {
                tap(activity, "我的")
                repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
                show("${screen}b", activity)
            }
        }
        server.stop()
    }

    private fun tap(activity: Activity, text: String) {
        println("  tap \"$text\"")
        texts(activity.window.decorView).first { it.text.toString() == text }.performClick()
    }

    private fun show(screen: Any, activity: Activity) {
        val root = activity.window.decorView
        println("screen $screen: ${activity.javaClass.name}")
        texts(root).filter { it.isShown && it.text.isNotBlank() }.forEach { println("  \"${it.text}\"") }
        if (root.width == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$screen-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved $file")
    }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
