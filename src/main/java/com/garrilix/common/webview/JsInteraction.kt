package com.garrilix.common.webview

import android.app.Activity
import com.garrilix.common.R
import com.garrilix.common.network.ApiClient
import unnamed.UserSessionManager

/** What a page may ask the app through the JS bridge. */
open class JsInteraction(private val activity: Activity) {
    open fun getUid(): String = UserSessionManager.getInstance().uid

    open fun getAppId(): String = activity.packageName

    open fun getChannel(): String = activity.getString(R.string.app_channel)

    open fun getVersion(): String =
        activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""

    open fun getCurHost(): String = ApiClient.baseUrl
}
