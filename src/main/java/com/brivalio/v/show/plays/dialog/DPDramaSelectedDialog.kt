package com.brivalio.v.show.plays.dialog

import com.bytedance.sdk.dp.DPDrama
import com.garrilix.common.bean.drama.DramaBean

/** The episode picker for a content-SDK drama: DPDramaSelectedDialog3 with episodes counted from 1. */
class DPDramaSelectedDialog : DPDramaSelectedDialog3() {
    interface OnSelectListener {
        fun onSelect(index: Int)
    }

    /** unlocked: the episodes (from 1) that may play; current: the one to highlight. */
    fun setData(drama: DPDrama, unlocked: Set<Int>, current: Int) {
        val bean = DramaBean().apply {
            title = drama.title
            totalOfEpisodes = drama.total
        }
        setData(bean, unlocked.map { it - 1 }.toSet(), current - 1, true)
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        setOnSelectListener(object : DPDramaSelectedDialog3.OnSelectListener {
            override fun onSelect(index: Int) = listener.onSelect(index + 1)
        })
    }
}
