package com.garrilix.common.bean

/** The wallet popup's data: the red-packet balance, the exp and the next level's, the tiers, the tip and the detail pages. */
class WithdrawPageBean {
    var moneyList: MutableList<MoneyBean>? = null
    var userMoney: String? = null
    var userExp: Int? = null
    var upgradeExp: Int? = null
    var actTips: String? = null
    var withdrawDetailUrl: String? = null
    var moneyDetailUrl: String? = null
}
