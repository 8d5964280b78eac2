/*
 * Pages through one category: the id comes from arguments into the view model, pull-to-refresh and
 * load-more call load(true/false), and each listLiveData result ends the refresh layout's spinners
 * and either replaces or extends the list.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.adapter.DPClassifyDramaListAdapter
import com.brivalio.v.show.databinding.FragmentDpClassifyDramaListBinding
import com.brivalio.v.show.viewmodel.DPClassifyDramaListViewModel
import com.brivalio.v.utils.DramaJumpHelper
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.SingleClickTrace

/** A category page of the search screen: the category's dramas, a page more on load-more; a tap opens one. */
class DPClassifyDramaListFragment : BaseDbFragment<DPClassifyDramaListViewModel, FragmentDpClassifyDramaListBinding>() {
    private val adapter = DPClassifyDramaListAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        // With no arguments the view model gets category 0.
        mViewModel.classifyId = arguments?.getInt(KEY_CLASSIFY_ID) ?: 0
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        mDatabind.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            @SingleClickTrace
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The callback's adapter parameter hides the field; items are cast to
                // DramaHomeItemBean, so any other row type here would throw.
                DramaJumpHelper.jump(mActivity, adapter.getItem(position) as DramaHomeItemBean)
            }
        })
        mDatabind.refreshLayout.setOnRefreshListener { mViewModel.load(true) }
        mDatabind.refreshLayout.setOnLoadMoreListener { mViewModel.load(false) }
    }

    override fun createObserver() {
        mViewModel.listLiveData.observe(viewLifecycleOwner) { result ->
            mDatabind.refreshLayout.finishRefresh(result.success)
            mDatabind.refreshLayout.finishLoadMore(result.success)
            if (!result.success) return@observe
            // A refresh replaces the rows and a load-more appends them.
            if (result.isRefresh) adapter.setList(result.rowItems) else adapter.addData(result.rowItems)
            // With hasMore false, load-more is switched off until a later result turns it back on.
            mDatabind.refreshLayout.setNoMoreData(!result.hasMore)
            // Checked after the update, so the empty text reflects the whole list, not just this
            // page.
            if (adapter.data.isEmpty()) mDatabind.tvEmpty.visible() else mDatabind.tvEmpty.gone()
        }
    }

    override fun initData() {
        mViewModel.load(true)
    }

    companion object {
        private const val KEY_CLASSIFY_ID = "classifyId"

        /**
         * The id travels in the arguments bundle, so a recreated fragment still knows its
         * category.
         */
        fun newInstance(id: Int): Fragment =
            DPClassifyDramaListFragment().apply { arguments = bundleOf(KEY_CLASSIFY_ID to id) }
    }
}
