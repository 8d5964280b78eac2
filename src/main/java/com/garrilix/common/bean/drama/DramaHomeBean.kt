package com.garrilix.common.bean.drama

/** The theatre list's home data: balances, the sign-in entry and popup switches, its ad rules. */
class DramaHomeBean {
    var gold: String? = null
    var gold_dan_wei: String? = null
    var ybgold: Int = 0
    var ybgold_dan_wei: String? = null
    var sign_icon_switch: Boolean? = null
    var sign_total_money: String? = null
    var sign_pop_switch: Boolean? = null
    /** 1: an interstitial opens the home flow. */
    var qidong_chaping_switch: Int = 0
    /** Every this many returns from a drama show an interstitial. */
    var frequency_back_drama_play: Int? = null
}
