package com.garrilix.common.event

/** Posted on EventBus when a reward ad granted its reward: the ad request's type and reward code. */
class RewardEvent(val type: Int, val code: Int, val adEcpm: String? = null)
