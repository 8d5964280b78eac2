package com.garrilix.common.network.mvvm

/** A failed backend call: the server's code (or ApiClient.CODE_NETWORK) and its message. */
class RequestError(var code: Int = 0, var message: String = "")
