package unnamed

/** What a feed (DramaFragmentFactory) is built with: the host's play helper, tap callback and page decoration, and the page shown first. */
class FragmentParams {
    var playHelper: DramaPlayHelper? = null
    var dramaCallback: DramaCallback? = null
    var itemListener: ItemListener? = null
    var defaultPosition: Int = 0
}
