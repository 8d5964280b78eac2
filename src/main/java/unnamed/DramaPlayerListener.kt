package unnamed

/** What DramaPlayerHelper's 追剧 timer reports. */
interface DramaPlayerListener {
    fun onReady()

    /** Percent of the watching time the next red packet needs. */
    fun onProgress(progress: Int)

    /** A red packet is due. */
    fun onCheck()

    fun onIdle()

    fun onStart()

    fun onStop()
}
