package com.garrilix.common.event

/** Posted on EventBus when a reward ad granted its reward: the ad request's type and reward code, and the ad's eCPM when the SDK tells it. */
class RewardEvent(val type: Int, private val code: Int, val adEcpm: String? = null) {
    fun code(): Int = code
}
