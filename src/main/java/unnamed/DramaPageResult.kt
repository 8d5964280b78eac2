package unnamed

/** One loaded page of a list: whether it came, whether it starts the list anew, and its rows. */
class DramaPageResult<T>(
    val success: Boolean,
    val isRefresh: Boolean,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val rowItems: List<T> = emptyList(),
)

/** The theatre list's pages (DPDramaViewModel2, DPDramaVideoFragment2). */
typealias DramaListState<T> = DramaPageResult<T>
typealias ListDataUiState = DramaPageResult<DramaListItem>
