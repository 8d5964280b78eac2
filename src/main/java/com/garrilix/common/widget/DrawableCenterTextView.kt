/*
 * Shifts the whole drawing right so that the start drawable, its padding and the text sit centred
 * as one block.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A TextView whose start drawable and text stay together in its middle. */
class DrawableCenterTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        val drawable = compoundDrawablesRelative[0] ?: compoundDrawables[0]
        if (drawable != null) {
            // For example, a 300px view without padding, 100px of text, a 40px icon and 10px of
            // padding give a content of 150 and a shift of 75.
            val content = paint.measureText(text.toString()) + drawable.intrinsicWidth + compoundDrawablePadding
            canvas.translate((width - paddingLeft - paddingRight - content) / 2f, 0f)
        }
        super.onDraw(canvas)
    }
}
