/*
 * Runs a drama search page: the user types a keyword or taps a saved history tag, and the keyword
 * is searched and published to an activity-wide shared view model. That shared view model's search
 * state then decides which of two child pages is visible, an empty page or a results page. Both
 * child pages sit in one container and are only shown or hidden after being added. History tags
 * come from this page's own view model and are redrawn whenever its history data changes.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.app.AppConstants
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentDpdramaSearchBinding
import com.brivalio.v.show.viewmodel.DPDramaSearchViewModel
import com.brivalio.v.show.viewmodel.SearchVideoViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ActivityMonitor
import unnamed.PageTracker

class DPDramaSearchFragment : BaseDbFragment<DPDramaSearchViewModel, FragmentDpdramaSearchBinding>(),
    View.OnClickListener {

    /**
     * Reuses the child restored under its class-name tag by the fragment manager, otherwise
     * creates a new one, so a recreated page does not add a second copy.
     */
    private val emptyFragment by lazy { childFragmentManager.findFragmentByTag(DPDramaSearchEmptyFragment::class.simpleName) as? DPDramaSearchEmptyFragment ?: DPDramaSearchEmptyFragment() }
    private val contentFragment by lazy { childFragmentManager.findFragmentByTag(DPDramaSearchContentFragment::class.simpleName) as? DPDramaSearchContentFragment ?: DPDramaSearchContentFragment() }
    /**
     * Scoped to the activity, so other screens in the same activity see the same keyword and
     * search state.
     */
    private val searchShareViewModel by lazy { ViewModelProvider(mActivity).get(SearchVideoViewModel::class.java) }
    private var tagAdapter: TagAdapter<String>? = null

    private fun showEmptyFragment() {
        childFragmentManager.beginTransaction().apply {
            show(emptyFragment)
            hide(contentFragment)
            // Allows the commit after state is saved, so a late search result cannot crash the
            // swap, at the cost that the change may be lost.
            commitAllowingStateLoss()
        }
    }

    private fun showContentFragment() {
        childFragmentManager.beginTransaction().apply {
            show(contentFragment)
            hide(emptyFragment)
            commitAllowingStateLoss()
        }
    }

    private fun performSearch() {
        // The event is tracked before the empty check, so a tap with an empty box is still
        // counted.
        PageTracker.getInstance().track(AppConstants.application, "searchpage_search")
        val keyword = mDatabind.etSearch.text.toString()
        // Only an empty string is rejected here; the keyboard path also rejects whitespace-only
        // text, but the search button does not.
        if (keyword.isEmpty()) return
        mViewModel.search(keyword)
        // Publishing the keyword lets the shared view model and the results page react to the same
        // query.
        searchShareViewModel.keywordLiveData.value = keyword
    }

    private fun setupHistoryTags() {
        val tagList = mViewModel.tagList
        tagAdapter = object : TagAdapter<String>(tagList) {
            override fun getView(parent: FlowLayout?, position: Int, item: String?): View {
                val view =
                    LayoutInflater.from(requireContext()).inflate(R.layout.view_drama_search_history, parent, false)
                val textView = view.findViewById<TextView>(R.id.tv_tag)
                textView.text = item
                return view
            }
        }
        mDatabind.flowLayout.adapter = tagAdapter
        // The box is filled first because performSearch reads its keyword from the text field, not
        // from the tapped tag.
        mDatabind.flowLayout.setOnTagClickListener { _, position, _ ->
            val tag = mViewModel.tagList[position]
            mDatabind.etSearch.setText(tag)
            mViewModel.search(tag)
            performSearch()
            // Returning true marks the tag click as handled.
            true
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Only the keyboard's search action with non-blank text is consumed; any other action
        // returns false so the default editor handling still runs.
        mDatabind.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 执行搜索
                if (mDatabind.etSearch.text.toString().isNotBlank()) {
                    performSearch()
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        mViewModel.searchHistoryLiveData.observe(this) { history ->
            if (history.isNullOrEmpty()) {
                mDatabind.groupHistory.gone()
            } else {
                mDatabind.groupHistory.visible()
            }
            // The safe call skips the redraw if history arrives before setupHistoryTags has built
            // the adapter.
            tagAdapter?.notifyDataChanged()
        }
        searchShareViewModel.searchState.observe(viewLifecycleOwner) {
            // Results win over the empty flag; a state with no items that is not marked empty,
            // such as while loading, leaves the current child page as it is.
            if (it.items.isNotEmpty()) {
                showContentFragment()
            } else if (it.isEmptyState) {
                showEmptyFragment()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                requireActivity().finish()
            }

            R.id.tv_search -> {
                performSearch()
            }

            // Both clear controls do the same thing and wipe the whole history.
            R.id.tv_clear, R.id.iv_clear -> {
                mViewModel.clearHistory()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityMonitor.setTransparent(requireActivity())
        ActivityMonitor.setStatusBarLightMode(requireActivity())

        // 设置点击事件
        mDatabind.ivBack.setOnClickListener(this)
        mDatabind.tvSearch.setOnClickListener(this)
        mDatabind.tvClear.setOnClickListener(this)
        mDatabind.ivClear.setOnClickListener(this)

        // The adapter is built before history loads, so the first history update has tags to
        // redraw.
        setupHistoryTags()
        mViewModel.loadHistory()

        // Both children are added once (restored ones are kept) and then only shown or hidden, so
        // each keeps its instance and state. The empty page shows until results arrive.
        childFragmentManager.beginTransaction().apply {
            if (!emptyFragment.isAdded) add(R.id.fragment_container, emptyFragment, DPDramaSearchEmptyFragment::class.simpleName)
            if (!contentFragment.isAdded) add(R.id.fragment_container, contentFragment, DPDramaSearchContentFragment::class.simpleName)
            show(emptyFragment)
            hide(contentFragment)
            commitAllowingStateLoss()
        }

        // Tracked each time the view is created, including after the view is recreated.
        PageTracker.getInstance().track(AppConstants.application.applicationContext, "searchpage_show")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
