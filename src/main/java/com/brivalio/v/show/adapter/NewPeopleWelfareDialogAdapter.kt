/*
 * Gives a RecyclerView a looping list of drama covers for a dialog. getItemCount reports
 * Int.MAX_VALUE whenever items exist, and onBindViewHolder folds each position back into the real
 * list with a modulo. Taps on a card or on its close icon go to the OnActionListener, and
 * closeVisible decides whether that icon is shown.
 */
package com.brivalio.v.show.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.brivalio.v.show.R
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ImageLoader

class NewPeopleWelfareDialogAdapter(private var context: Context) :
        RecyclerView.Adapter<NewPeopleWelfareDialogAdapter.ViewHolder>() {
    private var listener: OnActionListener? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val items = ArrayList<DramaHomeItemBean>()
    private var closeVisible = false

    override fun getItemCount(): Int {
        // An empty list reports 0 rows, so onBindViewHolder is never reached with items.size == 0
        // and its modulo never divides by zero.
        return if (items.size > 0) Int.MAX_VALUE else 0
    }

    /**
     * This method does not notify the adapter, so rows already bound keep their old covers until
     * the caller triggers a refresh.
     */
    fun replaceItems(list: List<DramaHomeItemBean>) {
        items.clear()
        items.addAll(list)
    }

    fun setCloseVisible(closeVisible: Boolean) {
        this.closeVisible = closeVisible
    }

    fun setCloseShown(closeVisible: Boolean) {
        this.closeVisible = closeVisible
    }

    fun setListener(listener: OnActionListener?) {
        this.listener = listener
    }

    /**
     * This returns the backing list itself, so changes made through it act like replaceItems
     * without going through it.
     */
    fun getItems(): ArrayList<DramaHomeItemBean> {
        return items
    }

    fun getContext(): Context {
        return context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_xrfl_drama, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Example: with 3 items, position 7 maps to 7 % 3 = 1 and shows the second cover.
        val realPos = position % items.size
        val item = items[realPos]
        val cover = item?.coverImgUrl ?: ""
        ImageLoader.loadImage(context, cover, holder.coverView)
        // Every card sends the constant 1 to onItemClick, whatever its position or item.
        holder.itemView.setOnClickListener { listener?.onItemClick(1) }

        // closeVisible is read at bind time, so a change shows only on rows bound after it.
        if (closeVisible) holder.closeView.visible() else holder.closeView.gone()
        holder.closeView.setOnClickListener { listener?.onClose() }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverView: ImageView = itemView.findViewById(R.id.ivVideoCover)

        init {
            val playIconView: ImageView = itemView.findViewById(R.id.ivPlay)
        }

        val closeView: ImageView = itemView.findViewById(R.id.iv_close)
    }

    interface OnActionListener {
        fun onItemClick(dramaItemBean:Any)
        fun onClose()
    }
}
