/*
 * Inflates the layout with the application context, sets the text and shows a centred long toast;
 * it keeps no reference, so nothing cancels an earlier toast and repeated calls follow one
 * another.
 */
package com.brivalio.v.show.ui.util

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.brivalio.v.show.R
import com.garrilix.common.app.CommonApplication

/** A centred toast for a granted benefit. */
object ToastMkggHelper {
    fun show(text: String) {
        val app = CommonApplication.instance
        val view = LayoutInflater.from(app).inflate(R.layout.layout_mkgg_toast_center, null)
        view.findViewById<TextView>(R.id.tv_toast_text).text = text
        Toast(app).apply {
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_LONG
            @Suppress("DEPRECATION")
            setView(view)
            show()
        }
    }
}
