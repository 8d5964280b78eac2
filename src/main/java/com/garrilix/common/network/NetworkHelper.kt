package com.garrilix.common.network

import com.garrilix.common.network.mvvm.RequestManagerFailKT
import unnamed.RequestManager

/** The older request helper: its answers come with a code and a message. */
class NetworkHelper {
    interface Callback<T> {
        fun onFail(isFail: Boolean, code: Int, errMsg: String)

        fun onSuccess(t: T?, code: Int, msg: String)
    }

    /** The drama's episode index (from 1) is being watched: it becomes the drama's place in the watch history. */
    fun reportProgress(dramaId: String, index: String, callback: Callback<Any>) {
        RequestManager().reportPlay(dramaId, (index.toInt() - 1).toString(),
            RequestManagerFailKT({ callback.onSuccess(it, 0, "") }, { callback.onFail(true, it.code, it.message) }))
    }
}
