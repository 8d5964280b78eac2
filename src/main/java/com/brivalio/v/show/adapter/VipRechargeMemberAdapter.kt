/*
 * Shows VipData entries as selectable cards in a RecyclerView, picking one of two item layouts
 * from each entry's actionType. onCreateViewHolder and onBindViewHolder both go through
 * getItemViewType, so the holder cast during binding matches the layout inflated for that type. A
 * click on either kind of card stores its position in selectedPosition and redraws every row, so
 * only that row shows as checked. It then passes the view and position to the registered listener.
 * replaceData swaps in a new list, and getSelectedItem reads the stored position back.
 */
package com.brivalio.v.show.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.VipData
import com.brivalio.v.show.R
import com.brivalio.v.show.viewholder.VipRechargeIndulgenceViewHolder
import com.brivalio.v.show.viewholder.VipRechargeNormalViewHolder

class VipRechargeMemberAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    private val vipDataList = arrayListOf<VipData>()

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Index into vipDataList of the checked card; NO_POSITION (-1) means none, which
     * getSelectedItem turns into null, and replaceData leaves it unchanged.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    // actionType 1..2 uses the indulgence layout, everything else the normal one
    private val normalViewType = 0
    private val indulgenceViewType = 1

    // 获取ItemCount
    override fun getItemCount(): Int {
        return vipDataList.size
    }

    /**
     * 获取当前的数据类型Type
     */
    override fun getItemViewType(position: Int): Int {
        val data = vipDataList[position]
        val actionType = data.actionType
        // Example: actionType 1 or 2 gives indulgenceViewType (1); 0, 3 or a negative value gives
        // normalViewType (0).
        return if (actionType in 1..2) {
            indulgenceViewType
        } else {
            normalViewType
        }

    }

    /**
     * 绘制列表
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderViewType = getItemViewType(position)
        val data = vipDataList[position]
        if (holderViewType == normalViewType) {
            val viewHolder = holder as VipRechargeNormalViewHolder
            // The click handler captures the position of this bind, and every list or selection
            // change calls notifyDataSetChanged, so rows are rebound with current positions.
            viewHolder.clickView.setOnClickListener {
                this.handleNormalItemClick(position, it)
            }
            viewHolder.bind(data)
            // The checked state is recomputed on every bind, so a recycled holder never keeps the
            // check mark of the row it showed before.
            viewHolder.setChecked(selectedPosition == position)
        } else {
            val viewHolder = holder as VipRechargeIndulgenceViewHolder
            viewHolder.clickView.setOnClickListener {
                this.handleIndulgenceItemClick(position, it)
            }
            viewHolder.bind(data)
            viewHolder.setChecked(selectedPosition == position)
        }
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == normalViewType) {
            val itemView =
                layoutInflater.inflate(R.layout.item_vip_recharge_member_normal, parent, false)
            viewHolder = VipRechargeNormalViewHolder(itemView)
        } else {
            val itemView =
                layoutInflater.inflate(R.layout.item_vip_recharge_member_indulgence, parent, false)
            viewHolder = VipRechargeIndulgenceViewHolder(itemView)
        }
        // itemCount is the current list size: with three or more items each card wraps its content
        // in both directions instead of keeping the size from its layout file; with fewer, the
        // inflated params stay as they are.
        if (itemCount >= 3) {
            val params = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            viewHolder.itemView.layoutParams = params
        }
        return viewHolder
    }

    /**
     * Returns the backing list itself, not a copy, so it reflects later replaceData calls.
     */
    fun getVipDataList(): List<VipData> {
        return vipDataList
    }

    fun replaceData(dataList: List<VipData>) {
        vipDataList.clear()
        vipDataList.addAll(dataList)
        // Full redraw, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.onItemClickListener = listener
    }

    /**
     * Only stores the index without notifying, so the check marks change on screen at the next
     * rebind, such as after replaceData.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    fun getSelectedItem(): VipData? {
        return if (selectedPosition < 0) {
            null
        } else vipDataList[selectedPosition]
    }

    /**
     * 处理普通的Item点击事件
     */
    private fun handleNormalItemClick(position: Int, view: View) {
        // Selection is stored and all rows are redrawn before the listener runs, so a listener
        // calling getSelectedItem already gets this item.
        selectedPosition = position
        notifyDataSetChanged()
        if (null != onItemClickListener) {
            this.onItemClickListener?.onItemClick(view, position)
        }

    }

    /**
     * 处理防沉迷的Item点击事件
     */
    private fun handleIndulgenceItemClick(position: Int, view: View) {
        selectedPosition = position
        notifyDataSetChanged()
        if (null != onItemClickListener) {
            this.onItemClickListener?.onItemClick(view, position)
        }

    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

}
