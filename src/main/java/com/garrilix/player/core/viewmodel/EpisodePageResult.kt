package com.garrilix.player.core.viewmodel

import com.garrilix.common.bean.drama.DramasListBean

/** The answer to one episode-list request: whether it came, whether it starts the list anew, and its episodes. */
class EpisodePageResult(
    private val success: Boolean,
    private val refresh: Boolean,
    private val list: List<DramasListBean.Data>
) {
    fun isSuccess(): Boolean = success

    fun isRefresh(): Boolean = refresh

    fun getList(): List<DramasListBean.Data> = list
}
