package com.garrilix.common.bean.tx

/** The account a WeChat login was bound to (user/wechat_login). */
class WechatBean {
    var uid: String = ""
}
