/*
 * Acts as a fallback panel on the search screen. It loads drama categories through its own
 * SearchIntroductionViewModel and shows them as a tab strip bound to a ViewPager of per-category
 * pages. Category data flows from loadFenlei, called in initView, to the fenleiResult observer.
 * That observer rebuilds the pager adapter, refills titleList and then rebuilds the indicator,
 * which reads titleList. Separately, the fragment watches the activity-shared SearchVideoViewModel
 * and shows or hides the clEmpty container depending on whether a refreshed search returned any
 * items.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.adapter.DPClassifyDaramFragmentStateAdapter
import com.brivalio.v.show.databinding.FragmentDramaSearchEmptyBinding
import com.brivalio.v.show.ui.view.JLCirclePagerTitleView
import com.brivalio.v.show.viewmodel.SearchIntroductionViewModel
import com.brivalio.v.show.viewmodel.SearchVideoViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import unnamed.DensityUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import unnamed.SingleClickTrace

class DPDramaSearchEmptyFragment :
    BaseDbFragment<SearchIntroductionViewModel, FragmentDramaSearchEmptyBinding>() {
    lateinit var commonNavigator: CommonNavigator
    /**
     * Recreated on every category result, so it stays null until the first result arrives.
     */
    private var pagerAdapter: DPClassifyDaramFragmentStateAdapter? = null
    private val titleList: ArrayList<DramaFenleiBean.Fenlei> by lazy { ArrayList() }

    private val sharedViewModel by lazy {
        ViewModelProvider(mActivity).get(SearchVideoViewModel::class.java)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.fenleiResult.observe(viewLifecycleOwner){
            // Each category result builds a new adapter and replaces the previous one on the
            // pager.
            pagerAdapter = DPClassifyDaramFragmentStateAdapter(this)
            mDatabind.viewPager.adapter = pagerAdapter
            // Categories replace titleList, which the navigator adapter reads for both its
            // count and its tab names.
            titleList.clear()
            titleList.addAll(it.fenlei_list)
            // Called after titleList is refilled, because the navigator adapter reads its tab
            // count and tab names from that list when it is attached.
            initIndicator()
            pagerAdapter?.setTitles(titleList)
        }
        sharedViewModel.pageResult.observe(viewLifecycleOwner) {
            // Only refresh results decide visibility; appended pages leave clEmpty as it was. For
            // example, a refresh with an empty list shows clEmpty, while a refresh with three
            // items hides it.
            if (it.isRefresh) {
                if (it.list.isEmpty()) {
                    mDatabind.clEmpty.visible()
                } else {
                    mDatabind.clEmpty.gone()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.loadFenlei()
    }

    private fun initIndicator() {
        // A new navigator is built each time categories arrive, and it replaces the one previously
        // set on magicIndicator.
        commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val titleView = JLCirclePagerTitleView(context)
                titleView.text = titleList[index].name
                titleView.setNormalColor(Color.parseColor("#666666"))
                titleView.setSelectedColor(Color.parseColor("#FFFFFF"))
                titleView.textSize = 16f
                titleView.setOnClickListener(object : View.OnClickListener {
                    @SingleClickTrace
                    override fun onClick(v: View) {
                        // The tab index is used directly as the pager position, which lines up as
                        // long as the pager titles come from the same titleList.
                        mDatabind.viewPager.currentItem = index
                    }
                })
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val wrapPagerIndicator: WrapPagerIndicator = WrapPagerIndicator(context)
                wrapPagerIndicator.fillColor = Color.parseColor("#FE8934")
                return wrapPagerIndicator
            }
        }
        //设置项目的间隔
        commonNavigator.setPadding(DensityUtil.dp2px(requireContext(), 15f), 0,
            DensityUtil.dp2px(requireContext(), 15f), 0)
        mDatabind.magicIndicator.setNavigator(commonNavigator)
        // Keeps the highlighted tab in step with pager swipes; tab clicks work in the other
        // direction through the click listener set on each title.
        ViewPagerHelper.bind(mDatabind.magicIndicator, mDatabind.viewPager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
