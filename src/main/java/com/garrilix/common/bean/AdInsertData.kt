package com.garrilix.common.bean

import android.view.View

/** A list row that is either a drama (isAd 0, normalData the drama) or an inserted ad (adView shown in its slot). */
class AdInsertData(itemType: Int, data: Any?) {
    val isAd: Int = itemType
    val normalData: Any? = data
    var adView: View? = null
}
