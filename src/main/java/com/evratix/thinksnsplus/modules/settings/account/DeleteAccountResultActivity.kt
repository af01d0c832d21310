/*
 * Shows a numbered list of account-deletion tips in a RecyclerView. inflateId looks up the list
 * view, and init fills the adapter and attaches it. The nested adapter binds each tip's title with
 * a number counted from one, and binds its content text.
 */
package com.evratix.thinksnsplus.modules.settings.account

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.thinksnsplus.data.beans.DeleteAccountTipBean

class DeleteAccountResultActivity : BaseToolBarActivity<DeleteAccountViewModel>(R.layout.activity_delete_account_result) {

    private val tipAdapter by lazy {
        DeleteAccountTipAdapter()
    }

    private lateinit var mRvTips: RecyclerView

    override fun getScreenName(): String {
        return "账号删除确认页面"
    }

    override fun inflateId() {
        super.inflateId()
        mRvTips = findViewById(R.id.rv_tips)
    }

    override fun init() {
        // Calling initData first creates the lazy adapter and hands it its data before it is
        // attached to the list.
        initData()
        mRvTips.layoutManager = LinearLayoutManager(this)
        mRvTips.adapter = tipAdapter
    }


    private fun initData() {
        // The list holds one tip, built from two string resources, so it is shown as item 1.
        val data = ArrayList<DeleteAccountTipBean>()
        data.add(DeleteAccountTipBean(getString(com.evratix.common.R.string.delete_account_tip_title), getString(com.evratix.common.R.string.delete_account_tip_content)));
        tipAdapter.setNewData(data)

    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.delete_account)
    }

    class DeleteAccountTipAdapter : BaseQuickAdapter<DeleteAccountTipBean, DeleteAccountTipAdapter.ItemViewHolder>(R.layout.item_delete_account_tip) {

        class ItemViewHolder(itemView: View) : BaseViewHolder(itemView)

        override fun convert(holder: ItemViewHolder, item: DeleteAccountTipBean) {
            /**
             * The number is the item's position plus one, e.g. the first tip reads 1、 followed by
             * its title.
             */
            holder.setText(R.id.tv_title, (getItemPosition(item) + 1).toString() + "、" + item.title)
            holder.setText(R.id.tv_content, item.content.toString())
        }
    }
}
