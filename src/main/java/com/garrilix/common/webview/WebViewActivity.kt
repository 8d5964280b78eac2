package com.garrilix.common.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.R

/** A web page (WebFragment) under a title bar whose close button, when shown, ends the page. */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.tv_web_title).text = intent.getStringExtra(KEY_TITLE)
        findViewById<View>(R.id.iv_web_close).apply {
            visibility = if (intent.getBooleanExtra(KEY_SHOW_CLOSE, true)) View.VISIBLE else View.GONE
            setOnClickListener { finish() }
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_web, WebFragment.newInstance(intent.getStringExtra(KEY_URL) ?: "")).commit()
        }
    }

    companion object {
        const val KEY_URL = "Url"
        const val KEY_TITLE = "Title"
        const val KEY_SHOW_CLOSE = "isShowClose"

        fun start(activity: Activity, url: String?, title: String, showClose: Boolean) {
            activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra(KEY_URL, url)
                .putExtra(KEY_TITLE, title).putExtra(KEY_SHOW_CLOSE, showClose))
        }
    }
}
