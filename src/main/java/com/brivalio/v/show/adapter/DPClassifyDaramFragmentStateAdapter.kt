/*
 * Pages a ViewPager through drama categories. setTitles stores the categories and refreshes the
 * pager. Each page's title is a category's name, and each page is a new
 * DPClassifyDramaListFragment for that category's id. Only the current page is resumed.
 */
package com.brivalio.v.show.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.brivalio.v.show.ui.fragment.newdrama.DPClassifyDramaListFragment

/** One page per category: the category's dramas. */
class DPClassifyDaramFragmentStateAdapter(fragment: Fragment) :
    FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var titles: List<DramaFenleiBean.Fenlei> = emptyList()

    fun setTitles(titles: List<DramaFenleiBean.Fenlei>) {
        // A copy is kept, so later changes to the caller's list don't alter the page count.
        this.titles = ArrayList(titles)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position].name

    override fun getItem(position: Int): Fragment = DPClassifyDramaListFragment.newInstance(titles[position].id)
}
