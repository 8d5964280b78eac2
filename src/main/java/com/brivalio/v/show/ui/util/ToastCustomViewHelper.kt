/*
 * Keeps the last toast it made, so each show() cancels that one before inflating the layout with
 * the application context and showing a new centred short toast; hide() cancels it on its own.
 */
package com.brivalio.v.show.ui.util

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.brivalio.v.show.R
import com.garrilix.common.app.CommonApplication

/** A centred reward toast: a title over a highlighted text. */
object ToastCustomViewHelper {
    private var toast: Toast? = null

    fun show(title: String?, text: String) {
        // Cancelling first makes a quick second reward replace the first toast instead of waiting
        // behind it.
        hide()
        val app = CommonApplication.instance
        val view = LayoutInflater.from(app).inflate(R.layout.layout_drama_toast_center, null)
        // A null title shows as empty text.
        view.findViewById<TextView>(R.id.tv_toast_title).text = title ?: ""
        view.findViewById<TextView>(R.id.tv_toast_text).text = text
        toast = Toast(app).apply {
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_SHORT
            @Suppress("DEPRECATION")
            setView(view)
            show()
        }
    }

    fun hide() {
        toast?.cancel()
        toast = null
    }
}
