package com.garrilix.common.bean

/** The captcha settings of a drama's unlock (yzgz_info). */
class YzgzinfoBean {
    var yzgz_info: Info? = null
    var maximum_reward: String? = null

    class Info {
        var id: String? = null
        var captcha_id: String? = null
        var captcha_type: Int? = null
    }
}
