package com.garrilix.common.bean.drama

/** A drama as the player screen keeps it; current is the episode index (0-based). */
class DramaBean {
    var id: String? = null
    var current: Int = 0
    var title: String? = null
    var classifyId: String? = null
    var compositeRating: String? = null
    var coverImgUrl: String? = null
    var introduce: String? = null
    var totalOfEpisodes: Int? = null
}
