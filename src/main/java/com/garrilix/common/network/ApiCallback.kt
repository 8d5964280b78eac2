package com.garrilix.common.network

/** Answer of one backend call, delivered on the main thread. */
interface ApiCallback<T> {
    fun onSuccess(data: T?)

    fun onError(code: Int, msg: String)
}
