package unnamed

import android.content.Context
import android.util.Log
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Preloads the episodes next to the one playing: each bound page registers its video URL with its
 * position (preload), and while the pager rests the start of the next PRELOAD_COUNT videos in the
 * scroll direction is fetched into the app's cache (PRELOAD_BYTES each, only for video answers). A
 * drag pauses the fetching; a page leaving the screen (stop) or the player going (release) cancels it.
 */
class PlayTracker private constructor(context: Context) {
    private val cacheDir = File(context.cacheDir, "video-preload")
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread(task, "video-preload").apply { isDaemon = true }
    }
    private val positions = LinkedHashMap<String, Int>()
    private val tasks = HashMap<String, Future<*>>()
    private var playingIndex = 0
    private var backward = false
    private var dragging = false
    private var playingUrl: String? = null

    @Synchronized
    fun preload(url: String?, position: Int) {
        if (url.isNullOrEmpty()) return
        positions[url] = position
        if (!dragging && inWindow(position)) start(url)
    }

    /** The page of url left the screen: no more preloading for it. */
    @Synchronized
    fun stop(url: String?) {
        if (url == null) return
        positions.remove(url)
        tasks.remove(url)?.cancel(true)
    }

    /** The pager came to rest with index playing: preload its neighbours in the direction it moved. */
    @Synchronized
    fun onPageSettled(index: Int, isBackward: Boolean) {
        dragging = false
        playingIndex = index
        backward = isBackward
        positions.filterValues { inWindow(it) }.keys.forEach { start(it) }
    }

    /** The pager is being dragged: the fetching waits. */
    @Synchronized
    fun onPageScrolling(index: Int, isBackward: Boolean) {
        dragging = true
        playingIndex = index
        backward = isBackward
        tasks.values.forEach { it.cancel(true) }
        tasks.clear()
    }

    /** The player is about to play url: it reads it itself, so its preload stops. Returns the url to play. */
    @Synchronized
    fun setVideoUrl(url: String?): String? {
        playingUrl = url
        if (url != null) {
            tasks.remove(url)?.cancel(true)
            positions[url]?.let { playingIndex = it }
        }
        return url
    }

    @Synchronized
    fun release() {
        tasks.values.forEach { it.cancel(true) }
        tasks.clear()
        positions.clear()
        playingUrl = null
    }

    private fun inWindow(position: Int): Boolean {
        val ahead = if (backward) playingIndex - position else position - playingIndex
        return ahead in 1..PRELOAD_COUNT
    }

    private fun start(url: String) {
        if (url == playingUrl || tasks[url]?.isDone == false || cacheFile(url).exists()) return
        tasks[url] = executor.submit { fetch(url) }
    }

    private fun fetch(url: String) {
        val target = cacheFile(url)
        val part = File(target.path + ".part")
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.setRequestProperty("Range", "bytes=0-${PRELOAD_BYTES - 1}")
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                if (connection.contentType?.startsWith("video/") != true) return
                cacheDir.mkdirs()
                connection.inputStream.use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var total = 0
                        while (total < PRELOAD_BYTES && !Thread.currentThread().isInterrupted) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            total += n
                        }
                    }
                }
                if (!Thread.currentThread().isInterrupted) part.renameTo(target)
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Log.d(TAG, "preload $url: ${e.message}")
        } finally {
            part.delete()
        }
    }

    private fun cacheFile(url: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        return File(cacheDir, digest.joinToString("") { "%02x".format(it) })
    }

    companion object {
        private const val TAG = "PlayTracker"
        const val PRELOAD_COUNT = 2
        const val PRELOAD_BYTES = 512 * 1024

        @Volatile
        private var instance: PlayTracker? = null

        @JvmStatic
        fun getInstance(context: Context): PlayTracker =
            instance ?: synchronized(this) {
                instance ?: PlayTracker(context.applicationContext).also { instance = it }
            }
    }
}
