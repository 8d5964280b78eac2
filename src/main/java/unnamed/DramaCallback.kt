package unnamed

import com.garrilix.common.bean.drama.DramaFindBean

/**
 * What a feed tells its host about taps on a drama: on the page (onDramaClick) and on its cover
 * (onDramaAltClick). The discover pager of com.garrilix.player reports under names of its own
 * (onItemClicked, onCoverClicked); each forwards to the host's member.
 */
interface DramaCallback {
    fun onDramaClick(bean: DramaFindBean?)

    fun onDramaAltClick(bean: DramaFindBean?)

    // The pager's names.

    fun onItemClicked(bean: DramaFindBean?) = onDramaClick(bean)

    fun onCoverClicked(bean: DramaFindBean?) = onDramaAltClick(bean)
}
