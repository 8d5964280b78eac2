package com.garrilix.common.bean

/**
 * A tier of the wallet popup (WithdrawPageBean.moneyList): its level tag, amount, status 1 once withdrawn, the
 * all-money tier (withdrawn on the detail page), what it still lacks (txTipsVal of txTipsType 3 exp, else levels)
 * and tixian, the WithdrawInfoBean it is withdrawn with.
 */
class MoneyBean {
    var title: String? = null
    var money: String? = null
    var status: Int? = null
    var isAllMoney = false
    var txTipsVal: Int? = null
    var txTipsType: Int? = null
    var tixian: Any? = null

    /** Chosen in the grid; the adapter reads it as isSelect. */
    var select = false
    val isSelect: Boolean
        get() = select
}
