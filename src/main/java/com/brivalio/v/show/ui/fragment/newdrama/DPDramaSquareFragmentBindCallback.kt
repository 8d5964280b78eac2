/*
 * Forwards each ViewPager2 scroll, scroll-state and selection event unchanged to a MagicIndicator,
 * so the indicator follows swipes on the pager.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

class DPDramaSquareFragmentBindCallback : ViewPager2.OnPageChangeCallback() {
    /**
     * This must be set before the callback is registered, or the first forwarded event throws.
     */
    lateinit var indicator: MagicIndicator
    override fun onPageScrollStateChanged(state: Int) {
        indicator.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        indicator.onPageSelected(position)
    }
}
