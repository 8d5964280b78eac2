package com.brivalio.v.utils

import android.app.Activity
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaDetailFragment3

/** Opens a drama of a list in the player; it resumes where the user left it. */
object DramaJumpHelper {
    fun jump(activity: Activity, item: DramaHomeItemBean) {
        DPDramaDetailFragment3.start(activity, item.compilationsId, 0)
    }
}
