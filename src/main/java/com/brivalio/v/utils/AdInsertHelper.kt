package com.brivalio.v.utils

import android.app.Activity
import com.garrilix.ad.msdk.presenter.AdConfigPreloader

/** The feed ads inserted into a list: show() gets one ready for the list's scene. */
class AdInsertHelper {
    fun show(activity: Activity, scene: String) {
        AdConfigPreloader.getInstance(activity).setConfig(true, scene, "")
        AdConfigPreloader.preloadConfig(activity)
    }
}
