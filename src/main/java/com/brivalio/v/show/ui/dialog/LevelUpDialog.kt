/*
 * Fills dialog_level_up with the reached-level text and an optional next-level line, and closes
 * when the OK view is tapped.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brivalio.v.show.R
import com.lxj.xpopup.core.CenterPopupView

/** "Level up" popup: what was reached and, when given, what the next level pays. */
class LevelUpDialog(context: Context, private val content: CharSequence, private val next: CharSequence?) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_level_up

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_level_content).text = content
        findViewById<TextView>(R.id.tv_level_next).apply {
            text = next
            // A null or empty next hides the line instead of leaving a blank row; the text is
            // assigned either way.
            visibility = if (next.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<View>(R.id.tv_level_ok).setOnClickListener { dismiss() }
    }
}
