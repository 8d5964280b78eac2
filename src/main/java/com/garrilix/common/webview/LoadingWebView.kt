/*
 * Turns on JavaScript and DOM storage and forwards the page-start, page-finish, error, HTTP-error
 * and progress callbacks of its own WebViewClient and WebChromeClient to a single
 * WebLoadingListener. Each callback reads the listener when it fires, so events before
 * setWebLoadingListener, or after it is set to null, go nowhere.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.WebLoadingListener

/** A WebView with JavaScript on that reports its loading to a WebLoadingListener. */
@SuppressLint("SetJavaScriptEnabled")
class LoadingWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private var listener: WebLoadingListener? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Setting webViewClient replaces any client set before; a caller that sets its own client
        // later stops the forwarding of page and error events.
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                listener?.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                listener?.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                listener?.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                listener?.onReceivedHttpError(view, request, errorResponse)
            }
        }
        webChromeClient = object : WebChromeClient() {
            // newProgress runs from 0 to 100.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                listener?.onProgressChanged(view, newProgress)
            }
        }
    }

    fun setWebLoadingListener(listener: WebLoadingListener?) {
        this.listener = listener
    }
}
