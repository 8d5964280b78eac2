package com.garrilix.common.bean

/** The backend's RTA answer: 1 when this user is an ad campaign's target. */
class RtaIsTargetBean(val is_target: Int = 0) {
    @get:JvmName("rtaTarget")
    val is_rta_target: Boolean
        get() = is_target == 1

    fun is_rta_target(): Boolean = is_rta_target
}
