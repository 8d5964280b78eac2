/*
 * Receives RtaChecker's answer: a possibly null target bean, or the failure message.
 */
package unnamed

import com.garrilix.common.bean.RtaIsTargetBean

interface RtaCallback {
    fun onRtaSuccess(bean: RtaIsTargetBean?)

    fun onRtaFailed(reason: String)
}
