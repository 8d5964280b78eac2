package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.network.ApiCallback
import com.garrilix.common.network.ApiClient
import com.tencent.mm.opensdk.WeChatAuth
import org.greenrobot.eventbus.EventBus

/**
 * A WeChat login in two steps: startWxLogin asks WeChat for an authorization, whose code comes back on
 * EventBus as a BindWxEvent of the type asked; bindWx has the backend bind that code to the account.
 * The listener hears the outcome until onDestroy.
 */
class BindWxPresenter(private val activity: Activity, private var listener: WechatLoginListener?) {
    fun startWxLogin(type: String) {
        WeChatAuth.authorize(activity, type, object : WeChatAuth.Callback {
            override fun onCode(code: String) = EventBus.getDefault().post(BindWxEvent(code, type))

            override fun onCancel() {
                listener?.onWechatLoginFail("微信授权取消")
            }
        })
    }

    /** loginType "1": the code logs the user in. */
    fun bindWx(code: String, loginType: String) {
        ApiClient.post("user/wechat_login", mapOf("code" to code, "type" to loginType), WechatBean::class.java,
            object : ApiCallback<WechatBean> {
                override fun onSuccess(data: WechatBean?) {
                    listener?.onWechatLoginSuccess(data ?: WechatBean())
                }

                override fun onError(code: Int, msg: String) {
                    listener?.onWechatLoginFail(msg)
                }
            })
    }

    fun onDestroy() {
        listener = null
    }
}
