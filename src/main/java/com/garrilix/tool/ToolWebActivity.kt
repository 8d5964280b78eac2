/*
 * Shows a web page in WebFragment, taking its URL from the launching intent.
 */
package com.garrilix.tool

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.webview.WebFragment

/** The store style's home: a web page in WebFragment. */
class ToolWebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation; after recreation the FragmentManager
        // restores it.
        if (savedInstanceState == null) {
            // A missing URL extra is passed to WebFragment as an empty string.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, WebFragment.newInstance(intent.getStringExtra(KEY_URL) ?: ""))
                .commit()
        }
    }

    companion object {
        private const val KEY_URL = "url"

        @JvmStatic
        fun jump(activity: Activity, url: String) {
            // The URL travels as the "url" extra that onCreate reads.
            activity.startActivity(Intent(activity, ToolWebActivity::class.java).putExtra(KEY_URL, url))
        }
    }
}
