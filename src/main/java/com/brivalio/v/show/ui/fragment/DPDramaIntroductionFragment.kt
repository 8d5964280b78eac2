/*
 * Reads the category id from its arguments and loads the first page in initData. Pull-to-refresh
 * reloads from the start and load-more asks for the next page, both through requestDramasList with
 * a refresh flag. One observer of dramaListLiveData finishes both animations, replaces or appends
 * rows, decides whether more pages exist and toggles the empty text. Only rows whose normalData is
 * a DramaHomeItemBean open the player.
 */
package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.adapter.NewDPDramaIntroAdapter
import com.brivalio.v.show.databinding.FragmentDpdramaIntroductionBinding
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaDetailFragment3
import com.brivalio.v.show.viewmodel.DPDramaIntroductionViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/**
 * A page of 剧情: the dramas of one category ("classifyId") with their introductions, a page more
 * on load-more; a tap on a drama opens it in the player.
 */
class DPDramaIntroductionFragment : BaseDbFragment<DPDramaIntroductionViewModel, FragmentDpdramaIntroductionBinding>() {
    private lateinit var adapter: NewDPDramaIntroAdapter
    private var classifyId = 0

    override fun initView(savedInstanceState: Bundle?) {
        // Missing arguments fall back to category 0; newInstance is what puts the id in.
        classifyId = arguments?.getInt(KEY_CLASSIFY_ID) ?: 0
        adapter = NewDPDramaIntroAdapter(mActivity)
        adapter.setOnItemClickListener { _, _, position ->
            val drama = adapter.data[position].normalData as? DramaHomeItemBean ?: return@setOnItemClickListener
            DPDramaDetailFragment3.start(mActivity, drama.compilationsId, 0)
        }
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        mDatabind.recyclerView.adapter = adapter
        mDatabind.refreshLayout.setOnRefreshListener { mViewModel.requestDramasList(mActivity, true, classifyId) }
        mDatabind.refreshLayout.setOnLoadMoreListener { mViewModel.requestDramasList(mActivity, false, classifyId) }
    }

    override fun createObserver() {
        mViewModel.dramaListLiveData.observe(viewLifecycleOwner) { result ->
            mDatabind.refreshLayout.finishRefresh(result.success)
            mDatabind.refreshLayout.finishLoadMore(result.success)
            if (!result.success) return@observe
            if (result.isRefresh) adapter.setList(result.rowItems) else adapter.addData(result.rowItems)
            // A page shorter than the page size is the last one.
            mDatabind.refreshLayout.setNoMoreData(result.rowItems.size < mViewModel.pageSize)
            // Checked on the whole adapter data, so an empty appended page does not bring up the
            // empty text.
            if (adapter.data.isEmpty()) mDatabind.tvEmpty.visible() else mDatabind.tvEmpty.gone()
        }
    }

    override fun initData() {
        mViewModel.requestDramasList(mActivity, true, classifyId)
    }

    companion object {
        private const val KEY_CLASSIFY_ID = "classifyId"

        fun newInstance(id: Int): Fragment =
            DPDramaIntroductionFragment().apply { arguments = bundleOf(KEY_CLASSIFY_ID to id) }
    }
}
