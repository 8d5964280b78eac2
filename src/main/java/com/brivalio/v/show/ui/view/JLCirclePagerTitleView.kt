package com.brivalio.v.show.ui.view

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** A category chip title; the navigator's WrapPagerIndicator fills the round shape behind the selected one. */
class JLCirclePagerTitleView(context: Context) : SimplePagerTitleView(context) {
    init {
        val padding = (14 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
    }
}
