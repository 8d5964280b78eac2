package com.garrilix.common.bean.drama

/** The drama ids the backend wants shown first. */
class GetVedioIdsBean {
    var id_list: List<Long> = emptyList()
}
