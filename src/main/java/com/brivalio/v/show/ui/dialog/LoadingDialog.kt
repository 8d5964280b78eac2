/*
 * Builds its content in code: a padded, rounded, translucent black frame holding a default
 * ProgressBar, used as the dialog's content over a transparent window.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A small dark box with a spinner over the page while a request runs. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        // Sizes are dp converted to pixels: at density 3, the 20 dp padding becomes 60 px and the
        // 12 dp corner radius becomes 36 px.
        val density = context.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val box = FrameLayout(context).apply {
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 12 * density
            }
            addView(ProgressBar(context))
        }
        setContentView(box)
        // Without this, the default dialog window background would show around the rounded box.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
