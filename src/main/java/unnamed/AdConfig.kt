package unnamed

/** A banner ad's request: the position (scene) it shows in. */
data class AdConfig(val adPosition: String)
