/*
 * Shows a recommended-drama list made by DramaFragmentFactory inside R.id.fragment_container,
 * adding a gold-amount badge to each item and opening the drama detail page when an item is
 * tapped. initView builds one FragmentParams holding two things: a DramaCallback that sends both
 * click kinds to openDramaDetail, and an ItemListener. The ItemListener inflates the custom item
 * layout and fills in its gold text using settings from the view model.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.garrilix.common.bean.drama.DramaFindBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentDramaRecommendBinding
import com.brivalio.v.show.viewmodel.DPDramRecommendViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DramaCallback
import unnamed.DramaFragmentFactory
import unnamed.DramaFragmentProxy
import unnamed.FragmentParams
import unnamed.ItemListener

/**
 * 短剧推荐页
 */
class DPDramRecommendFragment : BaseDbFragment<DPDramRecommendViewModel, FragmentDramaRecommendBinding>() {
    /**
     * Holds the proxy made by the factory; its fragment is what goes into the container. Stays
     * null until initRecommendFragment runs.
     */
    private var recommendHolder: DramaFragmentProxy? = null

    @SuppressLint("SetTextI18n")
    private fun initRecommendFragment() {
        val params = FragmentParams()
        params.dramaCallback = object : DramaCallback {
            override fun onDramaClick(bean: DramaFindBean?) {
                // A tap opens the bean's sequence, as the alternate click below does. A null bean
                // still opens the detail page, with sequence 0.
                openDramaDetail(bean?.compilationsId ?: "", bean?.sequence ?: 0)
            }

            override fun onDramaAltClick(bean: DramaFindBean?) {
                openDramaDetail(bean?.compilationsId ?: "", bean?.sequence ?: 0)
            }
        }
        params.itemListener = object : ItemListener {
            override fun bindItem(item: Any?, layout: View?, view: View?, position: Int) {
                val tvGold = view?.findViewById<TextView>(R.id.tv_gold)
                val shapeShadow = view?.findViewById<View>(R.id.shape_shadaw)
                // Items are read as DramaFindBean from this line on.
                item as DramaFindBean
                //显示金币数量
                if (mViewModel.showGold) {
                    tvGold?.visible()
                    shapeShadow?.visible()
                    val spanUtils = SpanUtils()
                    // The gold figure is totalOfEpisodes times goldRate, turned into a string and
                    // placed into goldFormat, then read as HTML. For example, 10 episodes at a
                    // rate of 5 give "50" when both values are integers.
                    spanUtils.append(Html.fromHtml(String.format(mViewModel.goldFormat, (item.totalOfEpisodes * mViewModel.goldRate).toString())))
                    spanUtils.append(mViewModel.goldSuffix)
                    // This applies to the suffix appended just before it, and sizes it as 12 dp.
                    spanUtils.setFontSize(12, true)
                    tvGold?.text = spanUtils.create()
                } else {
                    tvGold?.gone()
                    shapeShadow?.gone()
                }
            }

            override fun createItemView(view: View?, parent: View?) {
                val layout = parent as FrameLayout
                // The view is inflated without attaching it, so it gets the parent's layout
                // params, and is then added by hand.
                val itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_drama_recommend_custom, layout, false)
                layout.addView(itemView)
            }
        }

        recommendHolder = DramaFragmentFactory.create(params)
        recommendHolder?.let {
            // A detached fragment has no usable childFragmentManager, so the swap is skipped.
            if (!isAdded) return
            // The swap runs at once and still goes ahead if state was already saved.
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, it.fragment).commitNowAllowingStateLoss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRecommendFragment()
    }

    /**
     * Both click callbacks route here, passing an empty id when the bean is null.
     */
    fun openDramaDetail(dramaId: String, sequence: Int) {
        DPDramaDetailFragment3.start(requireActivity(),dramaId,sequence)
    }
}
