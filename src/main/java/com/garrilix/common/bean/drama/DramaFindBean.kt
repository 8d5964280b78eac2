package com.garrilix.common.bean.drama

/** A trailer of the recommend feed: an episode (sequence, 0-based) of a drama, with the video the feed plays. */
class DramaFindBean {
    var compilationsId: String? = null
    var title: String? = null
    var introduce: String? = null
    var coverImgUrl: String? = null
    var totalOfEpisodes: Int = 0
    var sequence: Int? = null
    var originalVideoUrl: String? = null
}

/** One page of the recommend feed. */
class DramaFindListBean {
    var data_list: MutableList<DramaFindBean>? = null
}
