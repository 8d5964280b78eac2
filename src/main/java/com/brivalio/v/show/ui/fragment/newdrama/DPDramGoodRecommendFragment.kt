/*
 * A horizontal carousel: the adapter holds the list, a PagerSnapHelper centres one card per fling,
 * and when scrolling settles the centred card's adapter position goes to showInfo, which fills the
 * title and introduction below.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.drama.DramaGoodRecommendListBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.adapter.DPDramGoodRecommendAdapter
import com.brivalio.v.show.databinding.FragmentDpddramaGoodRecommendBinding
import com.brivalio.v.show.viewmodel.DPDramGoodRecommendViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/**
 * 推荐: the recommended dramas in an endless carousel, the centred one's title and introduction
 * under it; a tap opens the drama in the player.
 */
class DPDramGoodRecommendFragment : BaseDbFragment<DPDramGoodRecommendViewModel, FragmentDpddramaGoodRecommendBinding>() {
    private lateinit var adapter: DPDramGoodRecommendAdapter
    /**
     * One instance is shared by the RecyclerView, the snap helper lookup and the initial scroll,
     * so all of them read the same positions.
     */
    private val layoutManager by lazy { LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false) }
    private val snapHelper = PagerSnapHelper()

    override fun initView(savedInstanceState: Bundle?) {
        adapter = DPDramGoodRecommendAdapter(mActivity)
        adapter.setOnItemClickListener(object : DPDramGoodRecommendAdapter.OnItemClickListener {
            override fun onItemClick(item: Any) {
                val data = item as DramaGoodRecommendListBean.Data
                DPDramaDetailFragment3.start(mActivity, data.compilationsId, 0)
            }
        })
        mDatabind.recyclerView.layoutManager = layoutManager
        mDatabind.recyclerView.adapter = adapter
        snapHelper.attachToRecyclerView(mDatabind.recyclerView)
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // getPosition gives the large repeated adapter position, not a list index;
                    // showInfo passes it straight to adapter.getItem.
                    snapHelper.findSnapView(layoutManager)?.let { showInfo(layoutManager.getPosition(it)) }
                }
            }
        })
    }

    override fun createObserver() {
        mViewModel.recommendLiveData.observe(viewLifecycleOwner) { list ->
            adapter.setItems(list)
            if (list.isEmpty()) {
                mDatabind.tvEmpty.visible()
                return@observe
            }
            mDatabind.tvEmpty.gone()
            // Start in the middle of the repeated positions, on the first drama, so both ways scroll.
            val start = list.size * 500
            layoutManager.scrollToPosition(start)
            // Called directly because scrollToPosition fires no idle state, so the scroll listener
            // would not fill in the text.
            showInfo(start)
        }
    }

    override fun initData() {
        mViewModel.requestRecommend()
    }

    private fun showInfo(position: Int) {
        // A null item leaves the previous title and introduction on screen.
        val data = adapter.getItem(position) ?: return
        mDatabind.tvTitle.text = data.title
        mDatabind.tvIntroduce.text = data.introduce
    }
}
