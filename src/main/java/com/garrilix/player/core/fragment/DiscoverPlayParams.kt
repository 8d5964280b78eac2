package com.garrilix.player.core.fragment

/** The params the discover pager hands its play helper with each event: it adds none of its own. */
object DiscoverPlayParams {
    fun none(): Map<String, Any> = emptyMap()
}
