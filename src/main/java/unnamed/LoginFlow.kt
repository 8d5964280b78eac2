package unnamed

import android.app.Activity
import com.garrilix.common.network.ApiCallback
import com.garrilix.common.network.ApiClient
import com.tencent.mm.opensdk.WeChatAuth

/** Logs the user in with WeChat: the WeChat authorization's code is bound to the account by the backend. */
object LoginFlow {
    /** code: the scene asking for the login. */
    fun login(activity: Activity, code: Int, onSuccess: () -> Unit, onFail: () -> Unit) {
        WeChatAuth.authorize(activity, "login_$code", object : WeChatAuth.Callback {
            override fun onCode(code: String) {
                ApiClient.post("user/wechat_login", mapOf("code" to code), Any::class.java, object : ApiCallback<Any> {
                    override fun onSuccess(data: Any?) = onSuccess()

                    override fun onError(code: Int, msg: String) = onFail()
                })
            }

            override fun onCancel() = onFail()
        })
    }
}
