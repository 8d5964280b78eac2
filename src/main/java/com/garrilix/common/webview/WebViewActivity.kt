/*
 * Shows a URL from its intent in a WebFragment that fills the content area, with the intent's
 * title as the activity title. The companion builds the same intent for a plain start and for a
 * launcher-based start, carrying the Url, Title and isShowClose extras.
 */
package com.garrilix.common.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

/** A web page (extra "Url") in WebFragment, titled "Title". */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Title")
        // Only on first creation: after a recreation the fragment manager restores the fragment,
        // and adding another would stack a second page.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, WebFragment.newInstance(intent.getStringExtra("Url") ?: ""))
                .commit()
        }
    }

    companion object {
        /** isShowClose: the page offers a close button (extra "isShowClose"). */
        @JvmStatic
        fun start(context: Context?, url: String?, title: String, isShowClose: Boolean) {
            context?.startActivity(intent(context, url, title, isShowClose))
        }

        /** The same through launcher, whose callback hears the page close. */
        @JvmStatic
        fun startForResult(context: Context?, url: String?, title: String, isShowClose: Boolean, launcher: ActivityResultLauncher<Intent>) {
            // With a null context nothing launches, so the launcher's callback never fires.
            if (context != null) launcher.launch(intent(context, url, title, isShowClose))
        }

        private fun intent(context: Context, url: String?, title: String, isShowClose: Boolean) = Intent(context, WebViewActivity::class.java)
            .putExtra("Url", url).putExtra("Title", title).putExtra("isShowClose", isShowClose)
    }
}
