/*
 * Shows drama categories as a tab strip above a pager, with one page per category. initData waits
 * one second and then asks the view model for categories. The observer passes each result to
 * onFenleiLoaded. When the list is not empty, that method replaces titleList, builds a new
 * navigator and builds a new pager adapter. ViewPagerHelper keeps the tab strip in step with pager
 * swipes, and tapping a tab moves the pager.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.adapter.DPDramaIntroductionPagerClassifyFragmentStateAdapter
import com.brivalio.v.show.databinding.FragmentDramaIntroductionPagerBinding
import com.brivalio.v.show.ui.view.JLCirclePagerTitleView
import com.brivalio.v.show.viewmodel.DPDramaIntroductionViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import unnamed.DensityUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 剧分类
 */
class DPDramaIntroductionPagerFragment : BaseDbFragment<DPDramaIntroductionViewModel, FragmentDramaIntroductionPagerBinding>() {
    /**
     * Set only in initIndicator, so it stays unset until the first non-empty category result
     * arrives.
     */
    lateinit var commonNavigator: CommonNavigator
    /**
     * Replaced with a new adapter on every non-empty result.
     */
    private var classifyAdapter: DPDramaIntroductionPagerClassifyFragmentStateAdapter? = null
    /**
     * Tabs and pages both come from this list; each result replaces it.
     */
    private val titleList: ArrayList<DramaFenleiBean.Fenlei> by lazy {
        ArrayList()
    }

    private fun initIndicator() {
        commonNavigator = CommonNavigator(context)
        val navigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = JLCirclePagerTitleView(context)
                simplePagerTitleView.text = titleList[index].name
                //设置未选中时的颜色
                simplePagerTitleView.normalColor = Color.parseColor("#666666")
                //设置选中后的颜色
                simplePagerTitleView.selectedColor = Color.parseColor("#FFFFFF")
                simplePagerTitleView.textSize = 16f
                // A tap only moves the pager. The highlighted tab then follows through the
                // ViewPagerHelper binding.
                simplePagerTitleView.setOnClickListener { mDatabind.viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = WrapPagerIndicator(context)
                indicator.fillColor = Color.parseColor("#FE8934")
                return indicator
            }
        }
        commonNavigator.adapter = navigatorAdapter
        // A 15 dp side padding, converted to pixels for this screen.
        val paddingPx: Int = DensityUtil.dp2px(requireContext(), 15f)
        commonNavigator.setPadding(paddingPx, 0, paddingPx, 0);
        mDatabind.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(mDatabind.magicIndicator, mDatabind.viewPager)
    }

    private fun setupClassifyAdapter(data: List<DramaFenleiBean.Fenlei>) {
        classifyAdapter = DPDramaIntroductionPagerClassifyFragmentStateAdapter(this)
        classifyAdapter?.setTabList(data)
        mDatabind.viewPager.adapter = classifyAdapter
        // Keeps up to 10 pages on each side of the current one alive, so switching between
        // categories does not rebuild them.
        mDatabind.viewPager.offscreenPageLimit = 10
    }

    private fun onFenleiLoaded(data: DramaFenleiBean) {
        // An empty result is ignored, so any tabs and pages already shown remain.
        if (data.fenlei_list.isNotEmpty()) {
            titleList.clear()
            titleList.addAll(data.fenlei_list)
            // The navigator is built after titleList is filled, because its count and titles read
            // from that list.
            initIndicator()
            setupClassifyAdapter(data.fenlei_list)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun createObserver() {
        super.createObserver()
        // Tied to the view's lifecycle, so the observer stops when the view is destroyed and is
        // added again for a new view.
        mViewModel.fenleiLiveData.observe(viewLifecycleOwner) {
            onFenleiLoaded(it)
        }
    }

    override fun initData() {
        super.initData()
        // This coroutine belongs to the fragment's lifecycle, so it is cancelled if the fragment
        // is destroyed before the delay ends.
        lifecycleScope.launch {
            delay(1000)
            mViewModel.requestGetDramaFenlei()
        }
    }
}
