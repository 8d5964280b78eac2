package unnamed

import android.view.View

/**
 * How a host decorates the pages of a feed: createItemView once per page view, adding its views to
 * parent (the page's FrameLayout for the host); bindItem on every bind, with the item, the page view
 * and that FrameLayout. The discover pager of com.garrilix.player calls them onCreateItem / onBindItem.
 */
interface ItemListener {
    fun bindItem(item: Any?, layout: View?, view: View?, position: Int)

    fun createItemView(view: View?, parent: View?)

    // The pager's names.

    fun onBindItem(item: Any?, layout: View?, view: View?, position: Int) = bindItem(item, layout, view, position)

    fun onCreateItem(view: View?, parent: View?) = createItemView(view, parent)
}
