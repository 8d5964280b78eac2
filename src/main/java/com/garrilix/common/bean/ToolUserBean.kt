/*
 * Holds a user's picture, name, bind_wx flag and two AboutListBean lists, both empty by default.
 */
package com.garrilix.common.bean

data class ToolUserBean(
    var aboutList: List<AboutListBean>? = emptyList(),
    var aboutList_setting: List<AboutListBean> = emptyList(),
    var user_img: String? = "",
    var name: String? = "",
    var bind_wx: Boolean? = false
){
    /**
     * Each entry's fields are non-null, defaulting to 0 or an empty string.
     */
    data class AboutListBean(
        var id: Int = 0,
        var text: String = "",
        var url: String = "",
        var img: String = ""
    )
}
