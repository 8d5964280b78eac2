package unnamed

/** Hears a RefreshContainer's pull to refresh and its load more. */
interface RefreshListener {
    fun onRefresh(refreshLayout: RefreshContainer)

    fun onLoadMore(refreshLayout: RefreshContainer)
}
