package unnamed

/** What the episode pager (com.garrilix.player DramaDetailPagerFragment.setParams) plays: a drama from an episode, for a host. */
class DramaParams {
    var dramaId: String? = null
    var playHelper: DramaPlayHelper? = null
    /** The episode (0-based) played first. */
    var firstPlayIndex: Int = 0
}
