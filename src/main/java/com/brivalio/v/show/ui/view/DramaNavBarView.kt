package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaVideoFragment3

/** The featured tab's title bar: shows the page's title message (a failed category load says why; a tap retries). */
class DramaNavBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun attach(fragment: DPDramaVideoFragment3) {
        visibility = View.GONE
        fragment.mViewModel.titleLiveData.observe(fragment.viewLifecycleOwner) { title ->
            text = title
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        setOnClickListener {
            visibility = View.GONE
            fragment.mViewModel.requestGetDramaFenlei()
        }
    }
}
