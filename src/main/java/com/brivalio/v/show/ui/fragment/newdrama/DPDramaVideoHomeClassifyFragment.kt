/*
 * A two-column grid with its own paging: the loading and noMore flags gate a scroll listener that
 * asks for the next page near the end, and the observer clears loading, records noMore and either
 * replaces or appends rows.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.adapter.DPDramaVideoAdapter3
import com.brivalio.v.show.databinding.FragmentDramaVideoClassifyGridBinding
import com.brivalio.v.show.viewmodel.DPDramaVideoClassifyGridViewModel
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.DensityUtil

/** A featured-tab page: the dramas of one category ("classifyId") in a two-column grid, a page more at the end. */
class DPDramaVideoHomeClassifyFragment : BaseDbFragment<DPDramaVideoClassifyGridViewModel, FragmentDramaVideoClassifyGridBinding>() {
    private lateinit var adapter: DPDramaVideoAdapter3
    /**
     * True from load() until any result arrives, failed or not, so only one request runs at a
     * time.
     */
    private var loading = false
    /**
     * Taken from the last successful result; a refresh result can set it back to false.
     */
    private var noMore = false

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.classifyId = arguments?.getInt("classifyId") ?: 0
        adapter = DPDramaVideoAdapter3(mActivity)
        val layoutManager = GridLayoutManager(mActivity, 2)
        // Ad rows take the whole width; drama cards one column each.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (position < adapter.data.size && adapter.data[position].type != 12) 2 else 1
        }
        val spacing = DensityUtil.dp2px(mActivity, 10f)
        mDatabind.recyclerView.layoutManager = layoutManager
        mDatabind.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, spacing, spacing, true))
        mDatabind.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val drama = adapter.data[position].bean ?: return@setOnItemClickListener
            DPDramaDetailFragment3.start(mActivity, drama.compilationsId, 0)
        }
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With 20 items, the next page is requested once the last visible position reaches
                // 16.
                if (!loading && !noMore && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 4) {
                    load(false)
                }
            }
        })
    }

    override fun createObserver() {
        mViewModel.gridLiveData.observe(viewLifecycleOwner) { result ->
            loading = false
            // On failure the rows and noMore stay as they were; since loading is already cleared,
            // the next scroll retries.
            if (!result.success) return@observe
            noMore = result.isNoMore
            if (result.isRefresh) adapter.setList(result.data) else adapter.addData(result.data)
            mDatabind.tvEmpty.visibility = if (result.isEmptyAfterRefresh) View.VISIBLE else View.GONE
        }
    }

    override fun initData() {
        load(true)
    }

    private fun load(refresh: Boolean) {
        loading = true
        mViewModel.requestDramasList(refresh)
    }
}
