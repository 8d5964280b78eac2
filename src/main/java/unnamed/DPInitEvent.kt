package unnamed

/** Posted on EventBus when the drama content SDK has started. */
class DPInitEvent(val isSuccess: Boolean)
