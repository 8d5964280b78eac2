package com.garrilix.common.bean.tx

/** A WeChat login that the backend took (user/wechat_login). */
class WechatBean
