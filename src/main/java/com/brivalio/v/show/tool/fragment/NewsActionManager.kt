package com.brivalio.v.show.tool.fragment

import com.bytedance.sdk.dp.IDPNativeData

/** The news the user favoured and liked, as the content SDK's news list reports them (NewsTypeListFragment). */
class NewsActionManager private constructor() {
    val favors = mutableListOf<IDPNativeData>()
    val likes = mutableListOf<IDPNativeData>()

    fun addFavor(data: IDPNativeData) {
        if (data !in favors) favors += data
    }

    fun removeFavor(data: IDPNativeData) {
        favors.remove(data)
    }

    fun addLike(data: IDPNativeData) {
        if (data !in likes) likes += data
    }

    fun removeLike(data: IDPNativeData) {
        likes.remove(data)
    }

    companion object {
        private val instance = NewsActionManager()

        fun getInstance(): NewsActionManager = instance
    }
}
