package com.brivalio.v.show.ui.fragment.holder

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfigHolder
import unnamed.SplashActionListener

/** The new user's start flow (the login popup of the new-user red packet): the app config it runs on. */
class StartFlowViewModel : BaseViewModel() {
    /** Loads the app config (AppConfigHolder.config) again: the popup's agreement and login mode come from it. */
    fun loadConfig() {
        AppConfigHolder(object : SplashActionListener {
            override fun onLoginResult(code: Int, msg: String) {}

            override fun onLoadError(msg: String) {}

            override fun onNoop() {}
        }).init()
    }
}
