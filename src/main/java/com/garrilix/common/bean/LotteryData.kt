package com.garrilix.common.bean

/** A cell of the nine-cell lottery: its prize's title; isSelect while the draw's highlight is on it. */
class LotteryData {
    var title: String? = null
    var isSelect = false
}
