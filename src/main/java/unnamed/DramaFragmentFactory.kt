package unnamed

import androidx.fragment.app.Fragment
import com.garrilix.player.core.fragment.DramaDiscoverPagerFragment

/** Builds the recommend feed of the app's player module (a vertical pager of drama trailers). */
object DramaFragmentFactory {
    fun create(params: FragmentParams): DramaFragmentProxy {
        val feed = DramaDiscoverPagerFragment()
        feed.setParams(params)
        return object : DramaFragmentProxy {
            override val fragment: Fragment = feed
        }
    }
}
