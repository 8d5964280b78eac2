package unnamed

import android.app.Activity
import com.garrilix.common.webview.WebViewActivity

/** Opens a page of the app's web content. */
class UrlHelper private constructor() {
    fun openUrl(url: String?, activity: Activity?) {
        if (!url.isNullOrEmpty()) WebViewActivity.start(activity, url, "", true)
    }

    companion object {
        val instance by lazy { UrlHelper() }
    }
}
