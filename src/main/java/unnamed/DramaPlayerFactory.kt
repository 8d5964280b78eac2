package unnamed

import androidx.fragment.app.Fragment
import com.garrilix.player.core.fragment.DramaDetailPagerFragment

/** Builds the episode player of the app's player module (a vertical pager of one drama's episodes). */
object DramaPlayerFactory {
    fun create(params: DramaPlayParams): DramaPlayerController? {
        if (params.dramaId.isEmpty()) return null
        val fragment = DramaDetailPagerFragment()
        fragment.setParams(DramaParams().apply {
            dramaId = params.dramaId
            playHelper = params.listener
            firstPlayIndex = params.current
        })
        return PagerController(fragment)
    }

    /** The controls go to the pager once its view exists; before that there is nothing to steer. */
    private class PagerController(private val fragment: DramaDetailPagerFragment) : DramaPlayerController {
        override fun getFragment(): Fragment = fragment

        override fun playIndex(index: Int) = playIndex(index, false)

        override fun playIndex(index: Int, smoothScroll: Boolean) {
            if (fragment.view != null) fragment.setCurrentDramaIndex(index, smoothScroll)
        }

        override val currentDramaIndex: Int
            get() = fragment.getCurrentDramaIndex()

        override fun pausePlayback() {
            if (fragment.view != null) fragment.pauseVideo()
        }

        override fun resumePlayback() {
            if (fragment.view != null) fragment.resumeVideo()
        }
    }
}
