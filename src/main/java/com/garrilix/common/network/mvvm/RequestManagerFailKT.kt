package com.garrilix.common.network.mvvm

/** A DramaRequest.Callback made of two lambdas; a failure is dropped when no onFail is given. */
class RequestManagerFailKT<T>(onSuccess: (T?) -> Unit, onFail: (RequestError) -> Unit = {}) : DramaRequest.Callback<T> {
    private val success = onSuccess
    private val fail = onFail

    override fun onSuccess(data: T?) = success(data)

    override fun onFail(error: RequestError) = fail(error)
}
