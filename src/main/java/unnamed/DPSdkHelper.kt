package unnamed

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPWidget
import com.garrilix.common.network.ApiClient
import org.greenrobot.eventbus.EventBus

/** Starts the drama content SDK (its platform is the app's backend) and posts DPInitEvent with the outcome. */
object DPSdkHelper {
    /** True once the content SDK has started. */
    val isInitialized: Boolean
        get() = DPSdk.isStartSuccess()

    @JvmStatic
    fun init() {
        DPSdk.start(ApiClient.baseUrl) { EventBus.getDefault().post(DPInitEvent(it)) }
    }

    fun getInstance(): DPSdkHelper = this

    /** The content SDK's news list of the params' channel. */
    fun buildNewsWidget(params: DPWidgetNewsParams): IDPWidget = DPSdk.factory().createNews(params)
}
