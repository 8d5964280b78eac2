/*
 * The list and each name default to empty values rather than null.
 */
package com.garrilix.common.bean.drama

/** The drama categories. */
class DramaFenleiBean {
    var fenlei_list: List<Fenlei> = emptyList()

    class Fenlei(val id: Int = 0, val name: String = "")
}
