package unnamed

import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.network.ApiCallback
import com.garrilix.common.network.ApiClient

/** Asks the backend whether this user is an ad campaign's target (RTA). */
class RtaChecker(private val callback: RtaCallback) {
    fun check() {
        ApiClient.post("rta/check", emptyMap(), RtaIsTargetBean::class.java, object : ApiCallback<RtaIsTargetBean> {
            override fun onSuccess(data: RtaIsTargetBean?) = callback.onRtaSuccess(data)

            override fun onError(code: Int, msg: String) = callback.onRtaFailed(msg)
        })
    }
}
