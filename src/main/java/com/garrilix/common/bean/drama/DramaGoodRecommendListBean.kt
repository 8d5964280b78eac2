package com.garrilix.common.bean.drama

/** The dramas the backend recommends, best first. */
class DramaGoodRecommendListBean {
    var list: MutableList<Data>? = null

    class Data {
        var compilationsId: String = ""
        var title: String = ""
        var coverImgUrl: String = ""
        var introduce: String = ""
        var totalOfEpisodes: Int = 0
    }
}
