package unnamed

/** Where on its page a tracked view sits (LoginFlow.trackView). */
class TrackInfo(val pos: String)
