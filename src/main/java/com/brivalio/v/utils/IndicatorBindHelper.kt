/*
 * Hooks a MagicIndicator to a ViewPager through ViewPagerHelper, so the indicator follows page
 * scrolls and selection.
 */
package com.brivalio.v.utils

import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

object IndicatorBindHelper {
    fun bind(indicator: MagicIndicator, viewPager: ViewPager) {
        ViewPagerHelper.bind(indicator, viewPager)
    }
}
