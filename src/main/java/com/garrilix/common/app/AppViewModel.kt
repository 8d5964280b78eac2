package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** App-wide state shared by the screens. */
class AppViewModel : BaseViewModel() {
    /** The 追剧 red packet's progress and its timer's state (StateHelper), for the screens that show them. */
    val progressEvent = MutableLiveData<Int>()
    val stateEvent = MutableLiveData<Int>()

    /** MainActivity's bottom tab. */
    val selectedTab = MutableLiveData<Int>()

    /** The page of the profile (wallet) tab. */
    val selectedPage = MutableLiveData<Int>()
}

fun appViewModel(): AppViewModel = CommonApplication.instance.appViewModel
