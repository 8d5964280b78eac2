package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** How WithdrawHandler answers: a result with its status, an error with its code and message, a plain success. */
interface ResultCallback<T> {
    fun onResult(result: T?, status: Int)

    fun onError(msg: String?, code: Int)

    fun onSuccess(data: String?)
}

/** How MessageHelper's SMS verification ended: passed, or a status message. */
interface StatusCallback {
    fun onStatus(message: String?)

    fun onStatusOk()
}

/** The account of a WeChat login. */
interface WechatCallback {
    fun onWechatResult(bean: WechatBean?)
}
