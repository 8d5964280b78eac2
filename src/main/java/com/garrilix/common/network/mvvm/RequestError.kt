package com.garrilix.common.network.mvvm

/** A failed backend call: the server's code (or ApiClient.CODE_NETWORK) and its message. */
class RequestError(val code: Int, val message: String)
