package com.brivalio.v.show.report

import com.garrilix.common.network.ApiCallback
import com.garrilix.common.network.ApiClient

/** Reports to the backend. */
class ReportHelper private constructor() {
    /** One launch of the app, after the config login. */
    fun reportLaunch() {
        ApiClient.post("report/launch", emptyMap(), Any::class.java, object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {}

            override fun onError(code: Int, msg: String) {}
        })
    }

    companion object {
        @JvmField
        val instance = ReportHelper()
    }
}
