package unnamed

import com.bytedance.sdk.dp.DPDrama

/** A row of the theatre list (DPDramaViewModel2.buildItems): itemType 12 is a drama in column col (0 or 1), 11 an ad row. */
class DramaListItem(val col: Int = 0, val itemType: Int, val drama: DPDrama?)
