package unnamed

/**
 * What an episode player asks and tells its host. The host answers the block check (isNeedBlock) and
 * unlocks a blocked episode (showAdIfNeeded, which ends with RewardCallback.onDramaRewardArrived once
 * the episode may play); it hears about the data, the pages and the playback. Event params carry
 * "dramaId", "position" (the episode, 0-based) and "total" (episodes loaded).
 *
 * The episode pager and the discover pager of com.garrilix.player report under names of their own
 * (onPlayStarted, loadReward, blockPlay, …); each of those forwards to the host's member below.
 */
interface DramaPlayHelper {
    interface RewardCallback {
        fun onDramaRewardArrived()
    }

    /** True when the episode at index may not play yet. */
    fun isNeedBlock(v: Any?, index: Int, params: Map<String, Any>?): Boolean

    /** Unlocks the blocked episode at index; callback plays it once it is unlocked. */
    fun showAdIfNeeded(v: Any?, index: Int, callback: RewardCallback?, params: Map<String, Any>?)

    fun onDataLoaded(dramaList: List<Map<String, Any>>?) {}

    fun onDataError(errorCode: Int, errorMsg: String?, errorParams: Map<String, Any>?) {}

    fun onPageChange(position: Int, params: Map<String, Any>?) {}

    fun onVideoPlay(params: Map<String, Any>?) {}

    fun onVideoPause(params: Map<String, Any>?) {}

    fun onVideoStop(params: Map<String, Any>?) {}

    fun onVideoReady(params: Map<String, Any>?) {}

    fun onVideoCompletion(params: Map<String, Any>?) {}

    // The pager's names.

    fun isNeedBlock(v: Any?, index: Int, params: List<Any>?): Boolean = isNeedBlock(v, index, null as Map<String, Any>?)

    fun loadReward(v: Any?, index: Int, callback: RewardCallback?, params: List<Any>?) =
        showAdIfNeeded(v, index, callback, null)

    fun setDataList(dramaList: List<Map<String, Any>>?) = onDataLoaded(dramaList)

    fun showMessage(code: Int, msg: String?, params: List<Any>?) = onDataError(code, msg, null)

    fun onPageSelected(position: Int, params: List<Any>?) = onPageChange(position, null)

    fun onPlayStarted(params: Map<String, Any>?) = onVideoPlay(params)

    /** Playing again after a pause counts as a play. */
    fun onPlayResumed(params: Map<String, Any>?) = onVideoPlay(params)

    fun onPlayPaused(params: Map<String, Any>?) = onVideoPause(params)

    fun onPlayCompleted(params: Map<String, Any>?) = onVideoCompletion(params)

    /** The player loads its episode list again (after an error, by the user's tap). */
    fun refresh(params: List<Any>?) {}

    // The discover pager's names.

    fun onPageSelected(position: Int, params: Map<String, Any>?) = onPageChange(position, params)

    fun blockPlay(v: Any?, index: Int, callback: RewardCallback?, params: Map<String, Any>?) =
        showAdIfNeeded(v, index, callback, params)

    fun onRequestFailed(code: Int, msg: String?, params: Map<String, Any>?) = onDataError(code, msg, params)

    fun onRetry(params: Map<String, Any>?) = refresh(null)
}
