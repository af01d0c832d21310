/*
 * Shows a bubble popup attached to a message with a grid of actions; tapping one copies the
 * message content to the clipboard with a toast, or calls clickRecall, and then closes the popup.
 * onCreate sizes the grid, wires the click listener and hands the action list to the adapter,
 * which draws each action's icon and title.
 */
package com.evtavo.minozo.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.CopyUtils
import app.common.util.ResourceColorHelper
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.evtavo.minozo.R
import com.evtavo.minozo.core.im.chat.ChatMessage

@SuppressLint("ViewConstructor")
class MessageActionPopup(
    context: Context,
    val message: ChatMessage,
    val datas: List<MessageAction>,
    val clickRecall: () -> Unit
) : BubbleAttachPopupView(context) {
    private lateinit var recyclerView: RecyclerView
    private val messageAdapter = MessageActionAdapter()

    /**
     * Positions index the list passed in, which onCreate makes the same list the adapter shows.
     */
    private fun setListener(data: List<MessageAction>) {
        messageAdapter.setOnItemClickListener { adapter, view, position ->
            when (data[position].type) {
                MessageAction.COPY -> {
                    CopyUtils.copyToClipboard(message.content)
                    ToastUtils.showShort(ResourceColorHelper.getString(com.evratix.common.R.string.im_copy_success))
                }

                MessageAction.RECALL -> {
                    clickRecall()
                }
            }
            // Runs after any tapped action, including types matched by neither branch.
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_message_action
    }

    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.recyclerView)
        // Up to five columns: 3 actions give 3 columns in one row, 7 give 5 columns over two rows.
        val spanCount = if (datas.size < 5) datas.size else 5
        setListener(datas)
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        recyclerView.addItemDecoration(GridSpacingDecoration())
        recyclerView.adapter = messageAdapter
        messageAdapter.setNewData(datas as MutableList<MessageAction>)
    }

    inner class MessageActionAdapter :
        BaseQuickAdapter<MessageAction, BaseViewHolder>(R.layout.item_popup_message_action) {

        override fun convert(holder: BaseViewHolder, item: MessageAction) {
            holder.setText(R.id.tv_title, item.title)
            holder.setImageResource(R.id.iv_icon, item.icon)

        }
    }

    /**
     * One entry in the popup; type is compared against COPY and RECALL to pick the click
     * behaviour.
     */
    data class MessageAction(
        val icon: Int,
        val title: String,
        val type: Int
    ) {
        companion object {
            const val COPY = 0//复制
            const val RECALL = 2//撤回
        }
    }
}
