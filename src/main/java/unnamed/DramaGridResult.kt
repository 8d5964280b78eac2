package unnamed

/** One answer of the category grid: a page of items and what it means for paging. */
class DramaGridResult<T>(
    val success: Boolean,
    val isRefresh: Boolean,
    val isEmpty: Boolean = false,
    val isNoMore: Boolean = false,
    val isEmptyAfterRefresh: Boolean = false,
    val data: List<T> = emptyList()
)
