package com.garrilix.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 结果数据bean
 */
@Parcelize
data class ToolScanResultModel(
    /** record_id, 历史记录ID */
    @SerializedName("record_id") var record_id: String? = "",
    /** text, 识别结果，每种形状的数量 */
    @SerializedName("text") var text: String? = "",
    /** list, 所有形状列表 每个形状包括以下参数： name：形状名 probability: 可信度 calorie: 热量 location: 形状位置 baike_url: 百科地址 */
    @SerializedName("list") var list: List<Item?>? = null,
    /** img_url: 生成照片  */
    @SerializedName("img_url") var image_url: String? = "",
    /** count：形状数量 */
    @SerializedName("count") var count: String? = "",
    var type: Int? = 0
) : Parcelable {

    /**
     * 形状数据Bean
     */
    @Parcelize
    data class Item(
        @SerializedName("name") var name: String? = "",
        @SerializedName("probability") var probability: String? = "",
        @SerializedName("calorie") var calorie: String? = "",
        @SerializedName("location") var location: Location? = null,
        @SerializedName("baike_url") var baike_url: String? = ""
    ) : Parcelable

    /**
     * 形状位置
     */
    @Parcelize
    data class Location(
        @SerializedName("width") var width: Int? = 0,
        @SerializedName("height") var height: Int? = 0,
        @SerializedName("top") var top: Int? = 0,
        @SerializedName("left") var left: Int? = 0
    ) : Parcelable
}
