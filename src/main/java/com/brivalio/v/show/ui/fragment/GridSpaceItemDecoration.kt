package com.brivalio.v.show.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.adapter.DPDramaVideoAdapter
import unnamed.DensityUtil

/** Gaps of the theatre grid: a drama card's by its column (DramaListItem.col); ad rows and the header keep the full width. */
class GridSpaceItemDecoration(context: Context, private val adapter: DPDramaVideoAdapter) : RecyclerView.ItemDecoration() {
    private val space = DensityUtil.dp2px(context, 8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val item = adapter.data.getOrNull(parent.getChildAdapterPosition(view) - adapter.headerLayoutCount) ?: return
        if (item.itemType != 12) return
        outRect.left = if (item.col == 0) space else space / 2
        outRect.right = if (item.col == 0) space / 2 else space
        outRect.bottom = space
    }
}
