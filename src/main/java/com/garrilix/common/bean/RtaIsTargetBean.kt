package com.garrilix.common.bean

/** The backend's RTA answer: 1 when this user is an ad campaign's target. */
class RtaIsTargetBean(val is_target: Int = 0)
