/*
 * Sends a drama id and episode index as a progress report through NetworkHelper, and ignores both
 * the success and the failure outcome.
 */
package com.brivalio.v.show.viewmodel

import com.garrilix.common.network.NetworkHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

open class DPDramaViewModel : BaseViewModel() {

    private val network = NetworkHelper()

    fun recordDramaProgress(dramaId: String, index: String) {
        // Both callbacks are empty, so callers get no signal of the result.
        network.reportProgress(dramaId, index, object : NetworkHelper.Callback<Any> {
            override fun onFail(isFail: Boolean, code: Int, errMsg: String) {
            }

            override fun onSuccess(t: Any?, code: Int, msg: String) {

            }
        })
    }

}
