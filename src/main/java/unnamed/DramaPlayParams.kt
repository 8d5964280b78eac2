package unnamed

/** What a player screen asks DramaPlayerFactory for: a drama, the episode (0-based) to start at, and the host's listener. */
class DramaPlayParams {
    var current: Int = 0
    var dramaId: String = ""
    var listener: DramaPlayHelper? = null
}
