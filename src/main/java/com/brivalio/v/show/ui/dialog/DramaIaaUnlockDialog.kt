/*
 * Shows a centered popup that offers to unlock episodes of a drama, either with a plain button or
 * with a behavior captcha that runs in an embedded WebView. onCreate fills in the title, cover and
 * tip, then asks the server for the drama's captcha settings. Whether that request succeeds or
 * fails, it then attaches a JS bridge and picks which unlock controls to show. The page talks back
 * through the "android" bridge to read the captcha id and report success or error, and success is
 * checked with the server before onUnlock runs. The caller's callback gets 0 on close and 1 on
 * unlock.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.content.Context
import android.text.Html
import android.util.Log
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import com.garrilix.common.bean.YzgzinfoBean
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import unnamed.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.common.webview.JsInteraction
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogDramaUnlockIaaBinding
import com.brivalio.v.show.ui.util.HtmlTagHandler
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ImageLoader
import unnamed.JsHbyListener
import unnamed.PageTracker
import unnamed.SimpleRunnable
import unnamed.StateRefreshAction
import unnamed.TaskScheduler
import unnamed.ToastHelper2
import androidx.databinding.DataBindingUtil

class DramaIaaUnlockDialog(
    context: Context,
    var params: DramaParams,
    var callback: StateRefreshAction<DramaIaaUnlockDialog, Int, Unit>
) : CenterPopupView(context) {

    /**
     * Record id from yzgz_info. It stays empty until the info request succeeds and is sent with
     * every reportYz call.
     */
    var id: String = ""
    private val TAG = "DramaIaaUnlockDialog"
    /**
     * Nullable, so every use goes through a safe call; a null binding makes all view updates
     * quietly do nothing.
     */
    val databinding: DialogDramaUnlockIaaBinding? by lazy {
        DataBindingUtil.bind(popupImplView)
    }

    /**
     * captchaId, unlockType and maxRedpaperHint are vars because onCreate overwrites them with the
     * server response.
     */
    class DramaParams(
        val dramaId: String = "",
        val dramaName: String = "",
        val dramaCover: String = "",
        val episodeIndex: Int = 0,
        var captchaId: String? = null,
        var unlockType: Int = 1,
        val totalEpisodes: Int = 2,
        var maxRedpaperHint: String? = ""
    )

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_drama_unlock_iaa
    }

    override fun onCreate() {
        super.onCreate()
        // JavaInterface reaches onUnlock through databinding.click, so this must be set before any
        // captcha result can arrive.
        databinding?.click = ButtonActions()
        bindViews()
        // The failure path leaves captchaId as the caller passed it (null by default), so the
        // plain button is shown. A missing captcha_type falls back to 1.
        requestYzgzInfo(RequestManagerFailKT({
            this.params.captchaId = it?.yzgz_info?.captcha_id
            this.params.maxRedpaperHint = it?.maximum_reward
            this.params.unlockType = it?.yzgz_info?.captcha_type ?: 1
            this.id = it?.yzgz_info?.id ?: ""
            attachJsBridge()
            //刷新按钮
            refreshUnlockView()
        }, {
            attachJsBridge()
            refreshUnlockView()
        }))
    }

    override fun onShow() {
        super.onShow()
        PageTracker.getInstance().track(context, "jujipopup_show")
    }



    private fun bindViews() {
        databinding?.apply {
            // episodeIndex is zero-based: index 0 shows as 第1集.
            tvTitle.text = "${params.dramaName}-第${params.episodeIndex + 1}集"
            ImageLoader.loadImage(context, params.dramaCover, ivCover)
            tvUnlockTip.text = "看广告解锁${params.totalEpisodes}集剧情"
            // invisible rather than gone keeps the hint's space; its text is set later in
            // refreshUnlockView.
            if (params.maxRedpaperHint.orEmpty().isNotEmpty()) {
                tvTakeMaxRedpaperHint.visible()
            } else {
                tvTakeMaxRedpaperHint.invisible()
            }
        }
    }

    private fun attachJsBridge() {
        // Casting to Activity throws if the dialog was built with a non-Activity context.
        val js = JavaInterface(context as Activity)
        js.setJsHbyListener(object : JsHbyListener {
            override fun callNative(data: String) {
            }

            // The page's close first steps back in WebView history and dismisses only when there
            // is no history left. It is posted because bridge methods are called off the main
            // thread.
            override fun close() {
                Log.e("devtest", "close0000调用了---")
                TaskScheduler.post(object : SimpleRunnable() {
                    override fun run() {
                        if (!goBackInWebView()) {
                            dismiss()
                        }
                    }
                })
            }
        })
        // This runs before refreshUnlockView calls loadUrl, so the bridge exists when the captcha
        // page loads.
        databinding?.behaviorWebView?.addJavascriptInterface(js, "android")
    }

    inner class ButtonActions {
        /**
         * onClose dismisses and reports 0, while onUnlock reports 1 but leaves dismissing to the
         * caller.
         */
        fun onClose() {
            dismiss()
            PageTracker.getInstance().track(context, "jujipopup_close")
            callback.invoke(this@DramaIaaUnlockDialog, 0)
        }

        fun onUnlock() {
            PageTracker.getInstance().track(context, "jujipopup_click")
            callback.invoke(this@DramaIaaUnlockDialog, 1)
        }
    }

    /**
     * Returns true only when a back step was taken, which tells close() not to dismiss.
     */
    private fun goBackInWebView() : Boolean {
        val web = databinding?.behaviorWebView ?: return false
        return if (web.canGoBack()) {
            web.goBack()
            true
        } else {
            false
        }
    }

    fun refreshUnlockView() {
        databinding?.apply {
            if (params.maxRedpaperHint.orEmpty().isNotEmpty()) {
                tvTakeMaxRedpaperHint.visible()
                // The hint is HTML, rendered with HtmlTagHandler for custom tags.
                tvTakeMaxRedpaperHint.text = Html.fromHtml(params.maxRedpaperHint ?: "",
                    null, HtmlTagHandler(context))
            } else {
                tvTakeMaxRedpaperHint.invisible()
            }
            // A null or empty captchaId means the button path; any other value means the WebView
            // captcha.
            if (params.captchaId.orEmpty().isEmpty()) { // 无验证码时使用按钮解锁
                btnUnlock.visible()
                behaviorWebView.gone()
                tvBehaviorUnlockHint.gone()
                lottieShouzhi.visible()
            } else { // 易盾行为验证
                btnUnlock.gone()
                behaviorWebView.visible()
                tvBehaviorUnlockHint.visible()
                // Type 1 gets the slide wording; any other type gets the generic wording.
                if (params.unlockType == 1) {
                    tvBehaviorUnlockHint.text = "滑动解锁剧集"
                } else {
                    tvBehaviorUnlockHint.text = "完成验证后解锁剧集"
                }
                lottieShouzhi.gone()
                // Waits for the first layout pass and then removes itself, so the page loads once
                // per refresh with the WebView already sized.
                behaviorWebView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        behaviorWebView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        behaviorWebView.loadUrl("file:///android_asset/asdwebjsdk/index.html")
                    }
                })
            }
        }
    }

    inner class JavaInterface(activity: Activity?) : JsInteraction(activity) {
        @JavascriptInterface
        fun getCaptchaId(): String {
            Log.d(TAG, "getCaptchaId() called")
            // Returns an empty string when there is no captcha id.
            return params.captchaId.orEmpty()
        }

        @JavascriptInterface
        fun unlockComplete(validate: String, captchaId: String) {
            Log.d(TAG, "unlockComplete() called")
            // A true result unlocks, while false or a request failure dismisses with a toast; both
            // are posted to the main thread.
            verifyCaptcha(validate, captchaId,
                RequestManagerFailKT({ data ->
                   TaskScheduler.post {
                       if (data?.result == true) {
                           databinding?.click?.onUnlock()
                       } else {
                           dismiss()
                          ToastHelper2.showToast("解锁失败")
                       }
                   }

                }, {
                   TaskScheduler.post {
                       dismiss()
                       ToastHelper2.showToast(it.message)
                   }
                }))
            // Sends success 1 as soon as verification starts, before the server answers.
            reportYz(id, 1)
        }

        @JavascriptInterface
        fun unlockError(errorCode: Int, errorMsg: String?) {
            Log.d(TAG, "unlockError() called with: errorCode = $errorCode, errorMsg = $errorMsg")
            // An error is only reported with 0; the dialog stays open so the user can retry.
            reportYz(id, 0)
        }
    }


    fun requestYzgzInfo(callback: RequestManagerFailKT<YzgzinfoBean>) {
        RequestManager().getYzgzInfo(params.dramaId, callback)
    }

    fun reportYz(id: String, success: Int) {
        // Fire-and-forget: both callbacks are empty, so a failed report is ignored.
        RequestManager().reportYz(id, success.toString(), RequestManagerFailKT({

        }, {

        }))
    }

    fun verifyCaptcha(
        validate: String,
        captchaId: String,
        callback: RequestManagerFailKT<YiDunVerifyModel.Result>
    ) {
        // Sends a fixed scene string along with the validate token and captcha id.
        RequestManager().verifyYidun(validate, captchaId, "jiesuo_juji", callback)
    }
}
