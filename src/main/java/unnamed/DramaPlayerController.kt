package unnamed

import androidx.fragment.app.Fragment

/** A built episode player: its fragment for the host to place, and the host's controls. */
interface DramaPlayerController {
    fun getFragment(): Fragment?

    /** Goes to the episode at index (0-based), which then plays if it is not blocked. */
    fun playIndex(index: Int)

    fun playIndex(index: Int, smoothScroll: Boolean)

    /** The episode on screen, or -1 before the first one is shown. */
    val currentDramaIndex: Int

    fun pausePlayback()

    fun resumePlayback()
}
