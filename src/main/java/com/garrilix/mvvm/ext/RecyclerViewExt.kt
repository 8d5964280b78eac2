package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/** Sets the list's layout manager and adapter; isScroll: whether it scrolls by itself (nested lists don't). */
fun RecyclerView.init(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
    return this
}
