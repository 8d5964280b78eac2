// Stand-in for StateLayout (com.drake.statelayout, library not served): only the members the app calls.
package com.drake.statelayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A frame that shows either its content (the children it was given) or a state view: loading (a
 * centred ProgressBar), error (a centred "加载失败，点击重试" that retries when tapped) or empty.
 * showLoading() runs the onRefresh block, which is where the caller loads.
 */
class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var refresh: (StateLayout.(tag: Any?) -> Unit)? = null
    private var loadingView: View? = null
    private var errorView: View? = null
    private var emptyView: View? = null

    /** The block showLoading() runs; tag is what showLoading was given. */
    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        refresh = block
        return this
    }

    @JvmOverloads
    fun showLoading(tag: Any? = null) {
        show(loadingView ?: ProgressBar(context).also { loadingView = it })
        refresh?.invoke(this, tag)
    }

    fun showContent() {
        show(null)
    }

    fun showError() {
        show(errorView ?: message("加载失败，点击重试").also { view ->
            view.setOnClickListener { showLoading() }
            errorView = view
        })
    }

    fun showEmpty() {
        show(emptyView ?: message("暂无数据").also { emptyView = it })
    }

    private fun message(text: String) = TextView(context).apply {
        this.text = text
        setTextColor(Color.parseColor("#999999"))
        textSize = 14f
        gravity = Gravity.CENTER
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    /** Shows the given state view over nothing else, or the content when it is null. */
    private fun show(stateView: View?) {
        if (stateView != null && stateView.parent == null) {
            addView(stateView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        val stateViews = listOf(loadingView, errorView, emptyView)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val visible = if (child in stateViews) child === stateView else stateView == null
            child.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
