/*
 * Binds each expandable FAQ category row, showing its name and an arrow that reflects whether it
 * is open. An open category with at least one entry in faq_info gets a nested RecyclerView filled
 * by a fresh QuestionNormalAdapter, and tapping a child opens NotificationDetailActivityNew for
 * that question. A row only changes between open and closed when the bean's expand flag changes
 * and the row is rebound. Every row after the first is pulled up with a negative top margin.
 */
package com.evratix.thinksnsplus.modules.home.message.help.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.thinksnsplus.data.beans.question.QuestionBean
import com.evratix.thinksnsplus.data.beans.question.QuestionExpandBean
import com.evratix.thinksnsplus.modules.home.message.notifacationlist.NotificationDetailActivityNew

/**
 * Description: 一级列表
 */
class QuestionExpandAdapter2 : BaseQuickAdapter<QuestionExpandBean, QuestionExpandAdapter2.ExpandHolder>(R.layout.item_question_title) {

    override fun convert(holder: ExpandHolder, item: QuestionExpandBean) {

        holder.setText(R.id.tv_value, item.name)
        val rv = holder.getView<RecyclerView>(R.id.rv_child)
        // The row is drawn open only when the flag is set and there is at least one child, so an
        // open category with an empty faq_info is drawn closed.
        if (item.expand && item.faq_info.isNotEmpty()) {
            //展开状态
            holder.setImageResource(R.id.iv_arrow, com.evratix.common.R.mipmap.ic_arrow_bottom)
            // A new child adapter and layout manager are created on every bind, so a recycled
            // holder never keeps the previous item's children or click listener.
            val childAdapter = QuestionNormalAdapter()
            rv.layoutManager = LinearLayoutManager(context)
            rv.adapter = childAdapter
            rv.visibility = View.VISIBLE
            val data = item.faq_info
            childAdapter.setNewData(data)

            childAdapter.setOnItemClickListener { adapter, view, position ->
                val questionBean = adapter.getItem(position) as QuestionBean
                // The clicked child is read back from the child adapter, and its id is passed with
                // the activity's current appType.
                NotificationDetailActivityNew.startFaqActivity(context, questionBean.id, NotificationDetailActivityNew.appType, true)
            }

        } else {
            // 收起状态
            holder.setImageResource(R.id.iv_arrow, com.evratix.common.R.mipmap.ic_arrow_top)
            rv.visibility = View.GONE

        }
        // The position is read at bind time, and only position 0 is left without an offset.
        val position = holder.adapterPosition
        val mainContent = holder.getView<LinearLayout>(R.id.ll_main_content)
        val layoutParams = mainContent.layoutParams as RecyclerView.LayoutParams

        if (position == 0) {
            // 第一条项 顶部无需偏移
            layoutParams.topMargin = 0
        } else {
            // Margins are in pixels, so each later row overlaps the one above it by 16 px.
            layoutParams.topMargin = -16
        }
        // The params are assigned back so the view lays out again with the new margin.
        mainContent.layoutParams = layoutParams
    }


    /**
     * 继承BaseViewHolder
     */
    class ExpandHolder(itemView: View) : BaseViewHolder(itemView)

}
