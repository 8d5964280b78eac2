/*
 * Builds a tabbed drama square screen in which a ViewPager2 holds four fixed child fragments and a
 * MagicIndicator CommonNavigator draws one title per entry in titles, with a line indicator under
 * the selected one. Tapping a title moves the pager, and a page-change callback sends pager scroll
 * events back to the indicator, so the two stay in step both ways. The view setup also refreshes
 * the withdraw-level view, shows a new-user red packet amount after a delay, and opens the search
 * screen when the search bar is tapped.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.binioter.guideview.DimenUtil
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.DPDaramFragmentStateAdapter
import com.brivalio.v.show.databinding.FragmentDpdramaSquareBinding
import com.brivalio.v.show.ui.fragment.DPDramaHistoryFragment
import com.brivalio.v.show.ui.view.JLSimplePagerTitleView
import com.brivalio.v.show.viewmodel.DPDramaSquareViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import unnamed.AppConfigHolder
import unnamed.DensityUtil
import unnamed.SingleClickTrace

/**
 * 短剧广场Fragment
 */
class DPDramaSquareFragment : BaseDbFragment<DPDramaSquareViewModel, FragmentDpdramaSquareBinding>() {
    /**
     * Tab index i shows titles[i] and selects pager page i, so titles and fragments must keep the
     * same length and order.
     */
    val titles = arrayOf("精选", "推荐", "剧情", "追剧")
    lateinit var dpDaramFragmentStateAdapter: DPDaramFragmentStateAdapter
    /**
     * The child fragments are created once per instance of this fragment and passed to the pager
     * adapter.
     */
    private val fragments: Array<Fragment> = arrayOf(
        DPDramaVideoFragment3(),
        DPDramGoodRecommendFragment(),
        DPDramaIntroductionPagerFragment(),
        DPDramaHistoryFragment()
    )

    override fun layoutId(): Int {
        return R.layout.fragment_dpdrama_square
    }

    override fun initView(savedInstanceState: Bundle?) {
        initIndicator()
        initViewPager()
        mDatabind.withlevelView.update(this)
        // 延迟后为新用户展示新手红包金额
        lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so it is cancelled with the fragment's
            // lifecycle before the 2000 ms wait ends.
            delay(2000)
            // A missing config, user data, red packet or amount all fall back to 0f, which then
            // fails the positive check below.
            val  newUserRedMoney = AppConfigHolder.appConfig?.userData?.new_user_red?.money ?:0f
            // Both conditions are needed; for example, isNew 1 with money 2.5 shows the text
            // "2.5", while money 0 shows nothing.
            if (AppConfigHolder.appConfig.userData.isNew == 1 && newUserRedMoney > 0f) {
                mDatabind.withlevelView.updateNewUser(newUserRedMoney.toString(), null)
            }
        }
        // searchView is assigned from the binding only the first time, and the click listener is
        // then set on it on each call.
        if (searchView == null) {
            searchView = mDatabind.searchBar
        }
        searchView!!.setOnClickListener {
            onSearchClick(this, it)
        }
    }

    private var searchView: View? = null

    private fun onSearchClick(mainFragment: DPDramaSquareFragment, view: View) {
        BaseReplaceFragmentActivity.startWithFragment(DPDramaSearchFragment(), mainFragment.requireActivity())
    }

    private fun initIndicator() {
        // commonNavigator is lateinit, so it must be assigned here before the adapter and the
        // indicator view use it.
        commonNavigator = CommonNavigator(context)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = JLSimplePagerTitleView(context)
                simplePagerTitleView.setText(titles[index])
                simplePagerTitleView.normalColor = Color.parseColor("#999999")
                simplePagerTitleView.selectedColor = Color.parseColor("#2B2B2B")
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.selectedSize = 18
                simplePagerTitleView.normalSize = 16
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    @SingleClickTrace
                    override fun onClick(view: View) {
                        // The pager page number is the same as the title index.
                        mDatabind.viewPager.currentItem = index // 设置fragment
                    }
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // In MODE_EXACTLY the line uses the fixed lineWidth of 21 dp rather than the width
                // of the title text.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = DimenUtil.dp2px(requireContext(), 1.5F).toFloat()
                indicator.lineHeight = DensityUtil.dp2px(requireContext(), 5F).toFloat()
                indicator.lineWidth = DensityUtil.dp2px(requireContext(), 21F).toFloat()
                indicator.setColors(Color.parseColor("#FF5934"))
                return indicator
            }
        })
        // Adjust mode makes the four titles share the navigator width instead of scrolling.
        commonNavigator.isAdjustMode = true
        val leftPadding: Int = DensityUtil.dp2px(requireContext(), 30f)
        mDatabind.indicator.navigator = commonNavigator
        // Without this callback, swiping the pager would not move the indicator.
        mDatabind.viewPager.registerOnPageChangeCallback(DPDramaSquareFragmentBindCallback().apply { indicator = mDatabind.indicator })
    }

    private fun initViewPager() {
        dpDaramFragmentStateAdapter = DPDaramFragmentStateAdapter(this, fragments)
        mDatabind.viewPager.adapter = dpDaramFragmentStateAdapter
        // With four pages, a limit of 3 on each side keeps every page attached whichever tab is
        // current.
        mDatabind.viewPager.offscreenPageLimit = 3
    }

    /**
     * This lets callers outside this fragment refresh the withdraw-level view after the screen is
     * set up.
     */
    fun refreshWithdrawLevel() {
        mDatabind.withlevelView.update()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    lateinit var commonNavigator: CommonNavigator
}
