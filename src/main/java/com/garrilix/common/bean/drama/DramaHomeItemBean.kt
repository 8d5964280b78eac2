package com.garrilix.common.bean.drama

/** A drama in a list. is_lock: 0 locked, 1 unlocked, 2 free for a time. */
class DramaHomeItemBean {
    var compilationsId: String = ""
    var title: String = ""
    var coverImgUrl: String = ""
    var totalOfEpisodes: Int = 0
    var introduce: String = ""
    var desc_str: String = ""
    var is_free: Int = 0
    var is_lock: Int = 0
}
