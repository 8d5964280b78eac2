/*
 * Wraps SmartRefreshLayout so that callers get this container instead of the library's
 * RefreshLayout. Callers must call finishLoading after each answer, or the header or footer keeps
 * spinning.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** The player module's pull-to-refresh and load-more frame: both gestures go to one RefreshListener, and finishLoading ends either. */
class RefreshContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    /**
     * The layout holds one combined listener, so each call replaces the previous one.
     */
    fun setRefreshListener(listener: RefreshListener) {
        setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = listener.onRefresh(this@RefreshContainer)

            override fun onLoadMore(refreshLayout: RefreshLayout) = listener.onLoadMore(this@RefreshContainer)
        })
    }

    /**
     * Both states end whichever gesture started, so callers need not track which one is running.
     */
    fun finishLoading() {
        finishRefresh()
        finishLoadMore()
    }
}
