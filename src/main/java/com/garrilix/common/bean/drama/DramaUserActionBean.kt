/*
 * Holds one drama's user state. ji_shu is a set, so an episode index appears at most once. It, the
 * captcha info and compilation_info stay null until filled, while the unlock counters default to
 * 0.
 */
package com.garrilix.common.bean.drama

import com.garrilix.common.bean.YzgzinfoBean

/** The user's state on one drama: unlocked episodes (0-based), unlock credits and the drama's info. */
class DramaUserActionBean {
    var ji_shu: MutableSet<Int>? = null
    var shengyu_lock_num: Int = 0
    var ad_unlock_num: Int = 0
    var is_svip_drama: Int = 0
    var duanju_mianfei_num: Int? = null
    var maximum_reward: String? = null
    var yzgz_info: YzgzinfoBean.Info? = null
    var compilation_info: CompilationInfo? = null

    class CompilationInfo {
        var compilationsId: String? = null
        var title: String? = null
        var classifyId: String? = null
        var compositeRating: String? = null
        var coverImgUrl: String? = null
        var introduce: String? = null
        var totalOfEpisodes: Int? = null
    }
}
