package unnamed

import android.app.Activity

/** Builds a reward-ad request: its type, the reward code it is watched for, and its listener. */
class AdRequestBuilder(val activity: Activity, val type: Int) {
    var code = 0
        private set
    var scene = ""
        private set
    var callback: AdRewardListener? = null
        private set

    fun config(code: Int, scene: String, extra: String): AdRequestBuilder {
        this.code = code
        this.scene = scene.ifEmpty { extra }
        return this
    }

    fun setCallback(callback: AdRewardListener?): AdRequestBuilder {
        this.callback = callback
        return this
    }

    fun build(): AdRequestBuilder = this
}
