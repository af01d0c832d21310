/*
 * Lets the user pick one reason from a fixed list of twelve report categories and returns it to
 * the caller as an activity result. inflateId finds the RecyclerView, and init attaches
 * ItemAdapter, fills it with reportItems and registers the click handler. finishWithItem then puts
 * the tapped text under the "item" extra with RESULT_OK and closes the screen. Each row shows its
 * one-based position before its text.
 */
package com.evratix.thinksnsplus.modules.feedback

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.common.config.ApplicationConfig
import com.evtavo.minozo.model.viewmodel.MainViewModel

class ReportItemActivity : BaseToolBarActivity<MainViewModel>(R.layout.activity_report_item) {

    override fun getScreenName(): String {
        return "举报条目选择页面"
    }
    /**
     * Created lazily; init first touches it when attaching it to the list.
     */
    private val adapter by lazy {
        createAdapter()
    }
    /**
     * Nullable because it is only assigned in inflateId; init skips the layout manager and adapter
     * setup if the view was not found, but still fills the adapter.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Resolved once through the application context when the activity object is created; the order
     * of this list fixes the number shown on each row.
     */
    private val reportItems = mutableListOf(
            ApplicationConfig.context.getString(com.evratix.common.R.string.report_item_sex),
            ApplicationConfig.context.getString(com.evratix.common.R.string.report_item_politics),
            ApplicationConfig.context.getString(com.evratix.common.R.string.report_item_rumor),
            ApplicationConfig.context.getString(com.evratix.common.R.string.report_item_cheat),
            ApplicationConfig.context.getString(com.evratix.common.R.string.report_item_crime),
            ApplicationConfig.context.getString(com.evratix.common.R.string.report_item_induce),
            ApplicationConfig.context.getString(com.evratix.common.R.string.report_item_fake),
            ApplicationConfig.context.getString(com.evratix.common.R.string.report_item_instigate),
            ApplicationConfig.context.getString(com.evratix.common.R.string.report_item_violation),
            ApplicationConfig.context.getString(com.evratix.common.R.string.report_item_under_age),
            ApplicationConfig.context.getString(com.evratix.common.R.string.report_item_not_suitable_for_minors),
            ApplicationConfig.context.getString(com.evratix.common.R.string.report_item_other)
    )

    override fun setTitle(): String {
        return getString(com.us.thinkdiag.plus.R.string.report)
    }

    override fun inflateId() {
        super.inflateId()
        recyclerView = findViewById(R.id.report_recycleview)
    }

    /**
     * The label text itself is sent back, not its index; adapter items are the strings set from
     * reportItems in init, which is what the cast to String relies on.
     */
    private fun finishWithItem(adapter: BaseQuickAdapter<out Any?, out BaseViewHolder>, view: View, position: Int) {
        val item = adapter.getItem(position) as String
        val intent = Intent()
        intent.putExtra("item", item)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun init() {
        recyclerView?.run {
            layoutManager = LinearLayoutManager(this@ReportItemActivity)
            adapter = this@ReportItemActivity.adapter
        }
        adapter.setNewData(reportItems)
        // The lambda's adapter parameter shadows the field; it is the adapter that raised the
        // click.
        adapter.setOnItemClickListener { adapter, view, position ->
            finishWithItem(adapter, view, position)
        }
    }

    private fun createAdapter(): ItemAdapter {
        return ItemAdapter()

    }

    class ItemAdapter : BaseQuickAdapter<String, ItemAdapter.ItemViewHolder>(R.layout.item_report_text) {
        override fun convert(holder: ItemViewHolder, item: String) {
            holder.bindValue(item)
        }

        inner class ItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
            var valueText: TextView? = null

            init {
                valueText = itemView.findViewById(R.id.tv_value)
            }

            fun bindValue(value: String) {
                valueText?.run {
                    // layoutPosition is zero-based, so position 2 shows "3、" followed by the third
                    // label.
                    text = "${layoutPosition + 1}、$value"
                }
            }
        }
    }

}
