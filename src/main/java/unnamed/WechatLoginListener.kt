package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** Hears how a WeChat login through BindWxPresenter ended. */
interface WechatLoginListener {
    fun onWechatLoginSuccess(bean: WechatBean)

    fun onWechatLoginFail(message: String)
}
