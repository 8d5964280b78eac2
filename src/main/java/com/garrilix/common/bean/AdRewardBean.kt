package com.garrilix.common.bean

/**
 * What watching an ad earned: money (元) and exp, and the level the exp left the user at
 * (level_upgrade 1 when it crossed one).
 */
class AdRewardBean(
    val money: String? = null,
    val exp: String? = null,
    val level: String? = null,
    val level_upgrade: Int = 0,
    val next_level: String? = null,
    val next_level_tx: String? = null
)
