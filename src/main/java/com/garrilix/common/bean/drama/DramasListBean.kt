package com.garrilix.common.bean.drama

/** One page of a drama's episodes, in order; each with the video the player streams. */
class DramasListBean {
    var data_list: MutableList<Data>? = null
    var current_page: Int = 0
    var last_page: Int = 0

    class Data {
        /** The episode, 0-based. */
        var index: Int = 0
        var title: String? = null
        var originalVideoUrl: String? = null
        var coverImgUrl: String? = null
    }
}
