package com.garrilix.common.bean.drama

/** How many more dramas the user's SVIP may unlock. */
class DramaSvipDramaUnlockNumBean {
    var unlock_num: Int = 0
}
