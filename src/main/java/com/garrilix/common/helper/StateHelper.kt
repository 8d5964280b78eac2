package com.garrilix.common.helper

import com.brivalio.v.show.ui.view.DramaPlayerHelper

object StateHelper {
    /** The state of the 追剧 red-packet timer running last (DramaPlayerHelper.state), -1 when none. */
    fun getState(): Int = DramaPlayerHelper.lastState
}
