/*
 * Lists DramaPassRenWuBean.Task entries, one item_dialog_zjyjl row per task. setTaskList replaces
 * the whole list and redraws it. For each row, onBindViewHolder maps the task's status_name to a
 * status code, and ViewHolder.setStatus uses that code to set the mask, selected state and status
 * color. Binding then fills the pass-card count, the HTML task text and a start-of-total progress
 * bar. Finally it overwrites the status label with status_name itself.
 */
package com.brivalio.v.show.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.drama.DramaPassRenWuBean
import com.brivalio.v.show.R
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class ZjyjlBottomDialogAdapter(val context: Context) :
    RecyclerView.Adapter<ZjyjlBottomDialogAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val taskList = arrayListOf<DramaPassRenWuBean.Task>()

    override fun getItemCount(): Int {
        return taskList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<ImageView>(R.id.ivPassCard)
        }

        val passCardNumView = itemView.findViewById<TextView>(R.id.tvPassCardNum)
        val taskTextView = itemView.findViewById<TextView>(R.id.tv_task)
        val progressBar: ProgressBar = itemView.findViewById(R.id.pb_progress)
        val progressTextView = itemView.findViewById<TextView>(R.id.tv_progress)
        val statusTextView = itemView.findViewById<TextView>(R.id.tv_status)
        private val maskView = itemView.findViewById<View>(R.id.v_mask)


        /**
         * 作用任务的状态
         */
        fun setStatus(status: Int) {
            // Code 2 shows the mask for a finished task, 1 marks the row selected for a pending
            // one, 0 leaves it unmasked and unselected; any other code leaves the views unchanged.
            when (status) {
                2 -> {
                    maskView.visible()
                    itemView.isSelected = false
                    statusTextView.text = "已完成"
                    statusTextView.setTextColor(Color.parseColor("#FF5934"))
                }

                0 -> {
                    maskView.gone()
                    itemView.isSelected = false
                    statusTextView.text = "未开始"
                    statusTextView.setTextColor(Color.parseColor("#FFB1A0"))
                }

                1 -> {
                    maskView.gone()
                    itemView.isSelected = true
                    statusTextView.text = "待完成"
                    statusTextView.setTextColor(Color.parseColor("#FF5934"))

                }
            }
        }

    }

    /**
     * 绘制列表
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The style follows the task's own status, the status_name shown below: 已完成, 待完成, else 未开始.
        holder.setStatus(when (taskList[position].status_name) { "已完成" -> 2; "待完成" -> 1; else -> 0 })

        val task = taskList[position]
        holder.passCardNumView.text = "卡x" + (task.pass_nums)
        // text_name is parsed as HTML, so markup in it is rendered as styling rather than shown as
        // tags.
        holder.taskTextView.text = Html.fromHtml(task.text_name)
        holder.progressTextView.text = "${task.start}/${task.number_of_followup_episodes}"
        // Percent for the bar: start 3 of 12 episodes gives 3*100/12 = 25; integer division drops
        // any fraction, so 1 of 3 gives 33.
        holder.progressBar.progress = task.start * 100 / task.number_of_followup_episodes.toInt()

        // Replaces the fixed label setStatus wrote, so the task's own status_name is what shows
        // while setStatus still supplies the color and mask.
        holder.statusTextView.text = task.status_name
    }

    /**
     * A null list clears all rows instead of failing.
     */
    fun setTaskList(list: List<DramaPassRenWuBean.Task>?) {
        taskList.clear()
        if (list != null) {
            taskList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            inflater.inflate(R.layout.item_dialog_zjyjl, parent, false)
        return ViewHolder(itemView)
    }
}
