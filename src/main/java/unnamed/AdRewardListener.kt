/*
 * Hears a reward ad's outcome: an error message, or amount with scene.
 */
package unnamed

interface AdRewardListener {
    fun onError(errMsg: String)

    fun onReward(amount: Float, msg: String)
}
