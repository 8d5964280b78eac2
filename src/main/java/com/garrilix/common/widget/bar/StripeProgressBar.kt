/*
 * Draws a pill-shaped background and, over it, the progress drawable stretched to the full view
 * but clipped to the filled fraction.
 */
package com.garrilix.common.widget.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/** A rounded progress bar: the progress image, cut at progress / max, over the background colour. */
class StripeProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private var progressImage: Drawable? = null

    var max = 100
        set(value) {
            // Kept at 1 or more so that onDraw never divides by zero; progress keeps its value
            // when max changes.
            field = value.coerceAtLeast(1)
            invalidate()
        }

    var progress = 0
        set(value) {
            // Clamped to the max in force when it is set, so set max first.
            field = value.coerceIn(0, max)
            invalidate()
        }

    fun setProgressImage(drawable: Drawable?) {
        progressImage = drawable
        invalidate()
    }

    fun setProgressBackground(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, backgroundPaint)
        val image = progressImage ?: return
        // Integer math: width 200, progress 37 and max 100 give 7400 / 100 = 74px; multiplying
        // before dividing keeps the fraction.
        val right = width * progress / max
        if (right <= 0) return
        canvas.save()
        canvas.clipRect(0, 0, right, height)
        image.setBounds(0, 0, width, height)
        image.draw(canvas)
        canvas.restore()
    }
}
