/*
 * Shows search results from the activity-wide SearchVideoViewModel in a single-column list. Each
 * new keyword posted to the shared model starts a search. Each successful pageResult either
 * replaces the list, for refresh results, or is appended to it. After every result, both the
 * refresh and load-more spinners are stopped. Pull-to-refresh reruns the search with the keyword
 * still held in the shared model, and tapping a row opens that drama through DramaJumpHelper and
 * logs a click event.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.adapter.DPClassifyDramaListAdapter
import com.brivalio.v.show.databinding.FragmentDramaSearchContentBinding
import com.brivalio.v.show.viewmodel.SearchVideoViewModel
import com.brivalio.v.utils.DramaJumpHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DensityUtil
import com.chad.library.adapter.base.listener.OnItemClickListener
import unnamed.PageTracker
import unnamed.SingleClickTrace

class DPDramaSearchContentFragment :
    BaseDbFragment<BaseViewModel, FragmentDramaSearchContentBinding>() {

    private val adapter by lazy { DPClassifyDramaListAdapter() }

    private val listAdapter:DPClassifyDramaListAdapter
        get() = adapter

    /**
     * Scoped to the hosting activity, so this fragment shares its keyword and results with the
     * empty-state fragment, which obtains SearchVideoViewModel from the same activity.
     */
    private val sharedViewModel by lazy {
        ViewModelProvider(mActivity).get(SearchVideoViewModel::class.java)
    }

    private val searchViewModel: SearchVideoViewModel
        get() = sharedViewModel

    override fun createObserver() {
        super.createObserver()
        // Because the observer is tied to viewLifecycleOwner, a recreated view receives the latest
        // keyword again and reruns the search.
        searchViewModel.keyword.observe(viewLifecycleOwner) {
            searchViewModel.search(true, it)
        }
        searchViewModel.pageResult.observe(viewLifecycleOwner) { result ->
            if (result != null && result.isSuccess) {
                if (result.isRefresh) {
                    listAdapter.setList(result.list)
                } else {
                    // A short page marks the end of the data. With a pageSize of 20, a page of 12
                    // items sets no-more-data, while a page of exactly 20 leaves loading open.
                    if (result.list.size < searchViewModel.pageSize) {
                        mDatabind.refreshLayout.setNoMoreData(true)
                    }
                    listAdapter.addData(result.list)
                }
            }
            // Both spinners are stopped for null or failed results too, so the layout does not
            // stay in a loading state after a failed request.
            mDatabind.refreshLayout.finishLoadMore()
            mDatabind.refreshLayout.finishRefresh()
        }
    }

    override fun initData() {
        super.initData()
        mDatabind.refreshLayout.setOnRefreshListener {
            // Reuses the keyword already stored in the shared model; if none has been posted yet,
            // null is passed to search.
            searchViewModel.search(false, searchViewModel.keyword.value)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                1,
                DensityUtil.dp2px(requireContext(), 15f),
                DensityUtil.dp2px(requireContext(), 15f), true
            )
        )
        listAdapter.setOnItemClickListener(object : OnItemClickListener {
            @SingleClickTrace
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The cast assumes that every item held by this adapter is a DramaHomeItemBean.
                val item = (adapter.getItem(position) as DramaHomeItemBean)
                DramaJumpHelper.jump(mActivity,item)
                PageTracker.getInstance().trackEvent(AppConstants.pageName,"searchpage_click")
            }
        })
        mDatabind.recyclerView.adapter = listAdapter
        mDatabind.refreshLayout.setEnableRefresh(true)
        // Load-more is disabled, so this list offers no scroll-to-load paging of its own.
        mDatabind.refreshLayout.setEnableLoadMore(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
