package com.garrilix.common.bean

/** What an ad of the wallet popup earned: red-packet money (yuan) and exp, for its gain animation. */
class WithdrawRedAndExpBean(val money: String?, val exp: String?)
