package com.garrilix.common.bean.drama

/** One page of a category's dramas. */
class DramaFenleiDramaListBean {
    var data_list: MutableList<DramaHomeItemBean>? = null
    var current_page: Int? = null
    var last_page: Int? = null
}
