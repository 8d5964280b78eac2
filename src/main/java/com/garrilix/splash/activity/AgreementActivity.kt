/*
 * A first-run agreement screen. Agreeing records a flag and restarts the splash; declining just
 * closes the screen.
 */
package com.garrilix.splash.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.splash.R
import unnamed.SpConfig

/** First-run gate: the user agrees to the agreement (then the splash starts again) or leaves. */
class AgreementActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        findViewById<TextView>(R.id.agree_btn).setOnClickListener {
            // KEY_SHOW_GUIDE is stored as false before the splash is started again.
            SpConfig.put("KEY_SHOW_GUIDE", false)
            startActivity(Intent(this, HomeSplashActivity::class.java))
            // The activity finishes so that Back does not return to the agreement.
            finish()
        }
        // Declining stores nothing, so the flag keeps its earlier value.
        findViewById<TextView>(R.id.disagree_btn).setOnClickListener { finish() }
    }
}
