package com.garrilix.common.app

import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** App-wide events. */
class AppKT private constructor() {
    /** The new-user reward flow: 0 and 1 ask for the reward ad, 3 and 4 go on with the home flow. */
    val rewardStateEvent = EventLiveData<Int>()

    companion object {
        val instance by lazy { AppKT() }
    }
}
