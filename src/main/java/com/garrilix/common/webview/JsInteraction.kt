/*
 * Exposes the user id, package name, channel, version name and backend address to subclasses, and
 * forwards a page's callNative and close calls to one JsHbyListener.
 */
package com.garrilix.common.webview

import android.app.Activity
import android.webkit.JavascriptInterface
import com.garrilix.common.R
import com.garrilix.common.network.ApiClient
import unnamed.JsHbyListener
import unnamed.UserSessionManager

/** What a page may ask the app through the JS bridge. */
open class JsInteraction(private val activity: Activity?) {
    private var hbyListener: JsHbyListener? = null

    open fun getUid(): String = UserSessionManager.getInstance().uid

    open fun getAppId(): String = activity?.packageName ?: ""

    open fun getChannel(): String = activity?.getString(R.string.app_channel) ?: ""

    /**
     * Empty when there is no activity.
     */
    open fun getVersion(): String = activity?.let {
        it.packageManager.getPackageInfo(it.packageName, 0).versionName
    } ?: ""

    open fun getCurHost(): String = ApiClient.baseUrl

    /** Who hears the page's callNative and close. */
    fun setJsHbyListener(listener: JsHbyListener?) {
        hbyListener = listener
    }

    /**
     * Runs on the WebView's JavaScript thread, not the main thread; with no listener set the call
     * is dropped.
     */
    @JavascriptInterface
    fun callNative(data: String) {
        hbyListener?.callNative(data)
    }

    @JavascriptInterface
    fun close() {
        hbyListener?.close()
    }
}
