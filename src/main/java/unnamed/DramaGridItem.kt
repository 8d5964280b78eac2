package unnamed

import com.garrilix.common.bean.drama.DramaHomeItemBean

/**
 * A row of the category grid: built by DPDramaVideoClassifyGridViewModel as (spanType, adPosition,
 * data) and read by DPDramaVideoAdapter3 as ItemVideoBean3 (type 12: a drama card, else an ad slot).
 */
class DramaGridItem(val spanType: Int, adPosition: Int, data: DramaHomeItemBean?) {
    val type: Int = adPosition
    val bean: DramaHomeItemBean? = data
}

typealias ItemVideoBean3 = DramaGridItem
