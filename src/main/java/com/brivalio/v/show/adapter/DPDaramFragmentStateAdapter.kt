/*
 * Pages a ViewPager2 through a fixed array of fragments. The count is the array's size, and each
 * position returns the instance held at that index.
 */
package com.brivalio.v.show.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The square's pages: the given fragments, in order. */
class DPDaramFragmentStateAdapter(fragment: Fragment, private val fragments: Array<Fragment>) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
