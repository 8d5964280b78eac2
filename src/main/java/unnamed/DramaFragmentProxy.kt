package unnamed

import androidx.fragment.app.Fragment

/** A built feed: its fragment, for the host to place. */
interface DramaFragmentProxy {
    val fragment: Fragment
}
