/*
 * A MagicIndicator title that, after the base class handles its own selection changes, switches
 * the text size and fake-bold paint on select and deselect.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.TypedValue
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** A square tab title: larger and bold when selected (selectedSize / normalSize in sp). */
class JLSimplePagerTitleView(context: Context) : SimplePagerTitleView(context) {
    /**
     * Read at each selection change, so a new value takes effect at the next select or deselect.
     */
    var selectedSize = 18
    var normalSize = 16

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize.toFloat())
        // Fake bold draws a thicker stroke with the current typeface, so no bold font is needed.
        paint.isFakeBoldText = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize.toFloat())
        paint.isFakeBoldText = false
    }
}
