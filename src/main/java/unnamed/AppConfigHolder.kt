/*
 * Fetches the app config from the backend when init runs and keeps it in the companion's shared
 * instance, which config, appConfig and getYzsm all read. A successful answer also saves the
 * session token and uid and a SpConfig flag before calling onLoginResult(0, ""); a null body or a
 * request error goes to onLoadError instead.
 */
package unnamed

import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.ApiCallback
import com.garrilix.common.network.ApiClient

/** Loads the app config (and logs the device in) from the backend. */
class AppConfigHolder(private val listener: SplashActionListener) {

    fun init() {
        ApiClient.post("app/config", emptyMap(), AppConfigBean::class.java, object : ApiCallback<AppConfigBean> {
            override fun onSuccess(data: AppConfigBean?) {
                if (data == null) {
                    listener.onLoadError("配置加载失败")
                    return
                }
                instance = data
                UserSessionManager.getInstance().save(data.userData?.token, data.userData?.uid)
                SpConfig.put("KEY_TO_MAIN_ACTIVITY", data.to_main_activity)
                listener.onLoginResult(0, "")
            }

            override fun onError(code: Int, msg: String) {
                listener.onLoadError(msg)
            }
        })
    }

    companion object {
        /**
         * Until a config arrives, this is an empty AppConfigBean.
         */
        @JvmField
        var instance = AppConfigBean()

        val config: AppConfigBean
            get() = instance

        val appConfig: AppConfigBean
            get() = instance

        /** The explanation before a big withdraw (HTML), from the config. */
        @JvmStatic
        fun getYzsm(): String = instance.yzsm ?: ""
    }
}
