package unnamed

/** A result callback run on its source: source.(result) -> R (e.g. a dialog reporting which button closed it). */
typealias StateRefreshAction<T, A, R> = T.(A) -> R
