package com.garrilix.common.bean

/** A drama's state in the content-SDK player: open episodes (from 1), what a reward video unlocks, balances, 追剧 red packets. */
class HomePageBean {
    var ji_shu: MutableSet<Int>? = null
    var duanju_mianfei_num: Int = 0
    var lock_num: Int? = null
    var lock_num_str: String? = null
    var ling_qu_red: String? = null
    var gold: String? = null
    var gold_dan_wei: String? = null
    var ybgold: Int = 0
    var ybgold_dan_wei: String? = null
    /** Seconds of watching per 追剧 red packet, and how many are left today. */
    var zqj_time: Int = 0
    var zqj_num: Int? = null
}
