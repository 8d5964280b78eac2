package com.garrilix.common.model.videoshow

/** The backend's check of a Yidun captcha. */
class YiDunVerifyModel {
    class Result {
        var result: Boolean? = null
    }
}
