package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.DPDramaHistoryAdapter
import com.brivalio.v.show.databinding.FragmentDpdramaHistoryBinding
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaDetailFragment3
import com.brivalio.v.show.viewmodel.DPDramaHistoryViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/**
 * 追剧: the dramas the user watched, newest first under day headers; a tap goes on from the episode
 * left. Loaded again each time the tab comes back on screen, as watching changes it.
 */
class DPDramaHistoryFragment : BaseDbFragment<DPDramaHistoryViewModel, FragmentDpdramaHistoryBinding>() {
    private val adapter = DPDramaHistoryAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        mDatabind.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.layoutInfo) {
                val drama = adapter.data[position].drama
                DPDramaDetailFragment3.start(mActivity, drama.id ?: return@setOnItemChildClickListener, drama.current)
            }
        }
    }

    override fun createObserver() {
        mViewModel.historyLiveData.observe(viewLifecycleOwner) { list ->
            adapter.setList(list)
            if (list.isEmpty()) mDatabind.tvEmpty.visible() else mDatabind.tvEmpty.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.requestHistory()
    }
}
