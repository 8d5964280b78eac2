package com.garrilix.common.event

/** Codes of the rewards a reward ad is watched for. */
object RewardCodes {
    const val NEW_USER_RED = 1001

    /** An episode unlock in the player. */
    const val DRAMA_UNLOCK = 1002

    /** The wallet: unlocking a locked withdraw item, a video of the day's withdraw quota, the withdraw popup. */
    const val WITHDRAW_UNLOCK = 1003
    const val VIDEO_WATCHED = 1004
    const val SJTX_POPUP = 1005

    /** The nine-cell lottery's draw ad (not 1091, whose RewardEvent starts a draw of its own). */
    const val LOTTERY_DRAW = 1092

    /** A WeChat login: the type its authorization goes out and comes back with (BindWxEvent). */
    const val WECHAT_LOGIN = 1010
}
