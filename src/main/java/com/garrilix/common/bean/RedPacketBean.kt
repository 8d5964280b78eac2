package com.garrilix.common.bean

/** The new-user red packet. */
class RedPacketBean {
    var hongbao_gold: String? = null
}
