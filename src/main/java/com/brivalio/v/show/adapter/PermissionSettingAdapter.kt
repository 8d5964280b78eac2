/*
 * Lists permission-setting rows, each with title t1, subtitle t2 and a status label. On every
 * bind, convert asks PermissionChecker about all four permissions, then uses item.id to pick which
 * result drives setStatusText. Ids outside 1–4 leave tvSetting as the layout or the recycled
 * holder last had it.
 */
package com.brivalio.v.show.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.userbean.PermissionSettingBean
import com.brivalio.v.show.R
import unnamed.PermissionChecker

class PermissionSettingAdapter :
        BaseQuickAdapter<PermissionSettingBean.RsText, BaseViewHolder>(R.layout.tool_item_permission) {
    private var permissionOneGranted: Boolean = false
    private var permissionTwoGranted: Boolean = false
    private var permissionThreeGranted: Boolean = false
    private var permissionFourGranted: Boolean = false

    override fun convert(holder: BaseViewHolder, item: PermissionSettingBean.RsText) {
        holder.setText(R.id.tvTitle, item.t1)
        holder.setText(R.id.tvSubTitle, item.t2)
        // The divider is hidden only on the last row; with itemCount 4, the row at layoutPosition
        // 3 has no line.
        holder.setVisible(R.id.v_line_one, holder.layoutPosition != itemCount - 1)

        // All four checks are re-run on each bind, so the labels match the current grants whenever
        // the list is rebound. The fields hold only the values from the most recent bind.
        permissionOneGranted = PermissionChecker.isOneGranted(context)
        permissionTwoGranted = PermissionChecker.isTwoGranted(context)
        permissionThreeGranted = PermissionChecker.isThreeGranted(context)
        permissionFourGranted = PermissionChecker.isFourGranted(context)
        when (item.id) {
            1 -> {
                setStatusText(holder, permissionOneGranted)
            }
            2 -> {
                setStatusText(holder, permissionTwoGranted)
            }
            3 -> {
                setStatusText(holder, permissionThreeGranted)
            }
            4 -> {
                setStatusText(holder, permissionFourGranted)
            }
        }
    }

    /**
     * Granted shows grey "已开启"; not granted shows pink "去设置".
     */
    private fun setStatusText(holder: BaseViewHolder, isChecked: Boolean) {
        if (isChecked) {
            holder.setText(R.id.tvSetting, "已开启")
            holder.setTextColor(R.id.tvSetting, Color.parseColor("#B7B7B7"))
        } else {
            holder.setText(R.id.tvSetting, "去设置")
            holder.setTextColor(R.id.tvSetting, Color.parseColor("#FC557C"))
        }
    }
}
