/*
 * Wraps ApiClient.post for the drama endpoints: each call names a path and its parameters, the
 * answer is parsed into the bean class given and passed to a Callback, and server or network
 * errors are folded into a RequestError. A subclass can override isActive so that answers arriving
 * after its owner is gone reach no callback.
 */
package com.garrilix.common.network.mvvm

import com.garrilix.common.bean.drama.DramaFenleiDramaListBean
import com.garrilix.common.bean.drama.DramaSvipDramaUnlockNumBean
import com.garrilix.common.network.ApiCallback
import com.garrilix.common.network.ApiClient
import java.lang.reflect.Type

/** The drama calls of the backend. */
open class DramaRequest {
    interface Callback<T> {
        fun onSuccess(data: T?)

        fun onFail(error: RequestError)
    }

    /** One page of a category's dramas. */
    fun requestDramaList(page: String, pageSize: String, classifyId: String, callback: Callback<DramaFenleiDramaListBean>) {
        post("drama/list", mapOf("page" to page, "page_size" to pageSize, "classify_id" to classifyId),
            DramaFenleiDramaListBean::class.java, callback)
    }

    /** How many dramas the user's SVIP may still unlock. */
    fun queryUnlockNum(compilationsId: String, callback: Callback<DramaSvipDramaUnlockNumBean>) {
        post("drama/svip_unlock_num", mapOf("drama_id" to compilationsId), DramaSvipDramaUnlockNumBean::class.java, callback)
    }

    /**
     * isActive is checked when the answer arrives on the main thread, not when the call starts.
     */
    protected fun <T> post(path: String, params: Map<String, Any?>, type: Type, callback: Callback<T>) {
        ApiClient.post(path, params, type, object : ApiCallback<T> {
            override fun onSuccess(data: T?) {
                if (isActive()) callback.onSuccess(data)
            }

            override fun onError(code: Int, msg: String) {
                if (isActive()) callback.onFail(RequestError(code, msg))
            }
        })
    }

    /** Answers are dropped once this returns false. */
    protected open fun isActive(): Boolean = true
}
