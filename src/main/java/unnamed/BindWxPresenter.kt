package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.network.mvvm.RequestManagerFailKT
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

    /** loginType "1": the code logs the user in (the backend binds it to the account either way). */
    fun bindWx(code: String, loginType: String) {
        RequestManager().bindWechat(code, RequestManagerFailKT({ listener?.onWechatLoginSuccess(WechatBean()) },
            { listener?.onWechatLoginFail(it.message) }))
    }

    fun onDestroy() {
        listener = null
    }
}
