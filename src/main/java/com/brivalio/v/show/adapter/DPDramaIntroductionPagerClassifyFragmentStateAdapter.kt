/*
 * Pages through drama introduction fragments, one per category tab, resuming only the visible one.
 * setTabList stores the tabs and refreshes the pager; until it is called getCount returns 0, so
 * getItem is never reached with a null list. getItem creates a DPDramaIntroductionFragment from
 * the tab's id on first request and caches it by position for reuse.
 */
package com.brivalio.v.show.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.garrilix.common.bean.drama.DramaFenleiBean
import com.brivalio.v.show.ui.fragment.DPDramaIntroductionFragment

import java.util.HashMap

class DPDramaIntroductionPagerClassifyFragmentStateAdapter(fragment: Fragment) :
    FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var fenleiList: List<DramaFenleiBean.Fenlei>? = null
    // 缓存Fragment实例
    private val fragmentCache = HashMap<Int, Fragment>()



    override fun getCount(): Int {
        return fenleiList?.size ?: 0
    }

    fun setTabList(tabList: List<DramaFenleiBean.Fenlei>) {
        fenleiList = tabList
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        // 尝试从缓存中获取实例
        var instance = fragmentCache[position]

        if (instance == null) {
            // 使用Fragment的工厂方法创建新实例
            instance =  DPDramaIntroductionFragment.newInstance(fenleiList!![position].id)
            // 存入缓存
            fragmentCache[position] = instance
        }

        return instance!!
    }
}
