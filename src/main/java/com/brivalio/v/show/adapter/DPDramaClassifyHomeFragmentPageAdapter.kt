/*
 * Supplies one category fragment per title to a view pager, with only the visible page resumed.
 * getItem builds a DPDramaVideoHomeClassifyFragment that carries the title's id under classifyId
 * and caches it by position, so later requests for that position return the same instance.
 * setTitles swaps the list and asks the pager to refresh.
 */
package com.brivalio.v.show.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.garrilix.common.bean.drama.DramaFenleiBean
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaVideoHomeClassifyFragment

import java.util.HashMap

class DPDramaClassifyHomeFragmentPageAdapter(fragment: Fragment) :
    FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var titles: List<DramaFenleiBean.Fenlei> = emptyList()
    // 缓存Fragment实例
    private val fragmentCache = HashMap<Int, Fragment>()
    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        var instance = fragmentCache[position]
        val id =titles[position].id
        if (instance == null) {
            // 使用Fragment的工厂方法创建新实例
            instance = DPDramaVideoHomeClassifyFragment().apply {
                arguments = Bundle().apply {
                    putInt("classifyId", id)
                }
            }
            // 存入缓存
            fragmentCache[position] = instance
        }
        return instance!!
    }



    fun setTitles(titleArray: List<DramaFenleiBean.Fenlei>) {
        titles = titleArray
        notifyDataSetChanged()
    }

}
