/*
 * Receives a WebView page load's events: its start, progress and finish, and its HTTP or request
 * errors. The error callbacks take a nullable view and request, while the page callbacks take a
 * non-null WebView.
 */
package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

interface WebLoadingListener {
    fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?)

    fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?)

    fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?)

    fun onPageFinished(webView: WebView, url: String?)

    fun onProgressChanged(webView: WebView, newProgress: Int)
}
