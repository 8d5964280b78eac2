/*
 * Shows one URL in a WebView. The URL is passed in through the arguments bundle that newInstance
 * builds. initView applies immersive and status-bar styling and then configures the WebView. That
 * setup exposes JsInteraction values to page script and hooks a loading listener that logs page
 * start and finish and drives the progress bar. initData loads the stored URL, and the fragment
 * forwards pause and resume to the WebView.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.garrilix.common.databinding.ToolFragmentWebBinding
import com.garrilix.mvvm.base.BaseDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.UiUtil
import unnamed.WebLoadingListener

class WebFragment : BaseDbFragment<BaseViewModel, ToolFragmentWebBinding>() {

    companion object {
        /**
         * Bundle key written by newInstance and read back in initData.
         */
        private const val URL = "URL"
        fun newInstance(url: String): WebFragment {
            val bundle = Bundle()
            val fragment = WebFragment()
            bundle.putString(URL, url)
            fragment.arguments = bundle
            return fragment
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Each override only delegates to JsInteraction. It carries @JavascriptInterface, which is
        // what lets page script call a method on current Android versions.
        val jsInteraction = object : JsInteraction(mActivity) {
            @JavascriptInterface
            override fun getUid(): String {
                return super.getUid()
            }

            @JavascriptInterface
            override fun getAppId(): String {
                return super.getAppId()
            }

            @JavascriptInterface
            override fun getChannel(): String {
                return super.getChannel()
            }

            @JavascriptInterface
            override fun getVersion(): String {
                return super.getVersion()
            }

            @JavascriptInterface
            override fun getCurHost(): String {
                return super.getCurHost()
            }
        }
        // Page script reaches these methods through a global object named android, for example
        // android.getUid().
        mDatabind.webView.addJavascriptInterface(jsInteraction, "android")
        mDatabind.webView.setWebLoadingListener(object : WebLoadingListener {
            // HTTP and network errors are received but ignored, so nothing is shown to the user
            // for them.
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {

            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {

            }

            override fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
                // This logs the WebView's current url rather than the url parameter, and logs
                // nothing while that is null.
                webView.url?.let { pageUrl -> Log.d("网页onPageStarted", pageUrl) }
            }

            override fun onPageFinished(webView: WebView, url: String?) {
                webView.title?.let { title -> Log.d("网页onPageFinished", title) }
            }

            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                // The bar follows load progress: at 40 it shows 40 and stays visible, and at 100
                // it is hidden.
                mDatabind.progressBar.progress = newProgress
                mDatabind.progressBar.visibility =
                    if (newProgress < 100) View.VISIBLE else View.GONE
            }

        })
    }

    override fun initData() {
        // With no URL argument, an empty string is passed to loadUrl.
        mDatabind.webView.loadUrl(arguments?.getString(URL) ?: "")
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the fragment's pause to the WebView, paired with onResume below.
        mDatabind.webView.onPause()
    }


    override fun onResume() {
        super.onResume()
        mDatabind.webView.onResume()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The window styling is applied before the WebView is configured.
        UiUtil.setupImmersive(mActivity)
        UiUtil.setupStatusBar(mActivity)
        initWebView()
    }
}
