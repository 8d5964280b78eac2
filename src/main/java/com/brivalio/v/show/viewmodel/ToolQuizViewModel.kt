package com.brivalio.v.show.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The guess-song quiz (it has no screen): the reward context its next request takes. */
class ToolQuizViewModel : BaseViewModel() {
    companion object {
        private var rewardType = 0
        private var rewardExtra: String? = null
        private var redId: String? = null

        /** How the last reward came: 2 the lottery's ad; extra is what its ad reported. */
        fun setRewardType(type: Int) {
            rewardType = type
        }

        fun setRewardExtra(extra: String?) {
            rewardExtra = extra
        }

        /** The red packet whose reward video was asked for. */
        fun saveRedId(id: String?) {
            redId = id
        }
    }
}
