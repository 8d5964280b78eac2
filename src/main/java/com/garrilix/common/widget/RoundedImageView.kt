/*
 * Crops its image to fill the view and clips the drawn result to a rounded rectangle through the
 * view's outline.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/** An image clipped to rounded corners (6dp). */
open class RoundedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    /**
     * 6dp in pixels, read once at construction.
     */
    private val radius = 6 * context.resources.displayMetrics.density

    init {
        scaleType = ScaleType.CENTER_CROP
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The size is read each time the outline is asked for, so the corners follow the
                // view's current bounds.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}
