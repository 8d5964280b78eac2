package unnamed

import com.bytedance.sdk.dp.DPSdk
import com.garrilix.common.network.ApiClient
import org.greenrobot.eventbus.EventBus

/** Starts the drama content SDK (its platform is the app's backend) and posts DPInitEvent with the outcome. */
object DPSdkHelper {
    @JvmStatic
    fun init() {
        DPSdk.start(ApiClient.baseUrl) { EventBus.getDefault().post(DPInitEvent(it)) }
    }
}
