package com.garrilix.common.bean

/**
 * The nine-cell lottery (lottery/nine): the cells (dataList) and their prizes (cjData), the ad draws left today
 * (jlspNum) and the accounts bound. A draw adds the winning cell (index), its prize (money, "0" for none), the
 * withdraw id and type it is paid under and the verifications its payout asks for.
 */
class NineLotteryBean {
    var jlspNum: String? = null
    var cjData: List<String>? = null
    var dataList: List<LotteryData>? = null
    var index = 0
    var money: String? = null
    var withdrawId: String? = null
    var type: String? = null
    var bindZfb = false
    var bindWx = false
    var isVerifyCaptcha: Boolean? = null
    var isVerifyPhone: Boolean? = null
    var captchaId: String? = null
    var verifyMode: String? = null
}
