package com.evtavo.minozo.adapter

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.minozo.R
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.manager.ThinkUserManager
import app.common.util.FileSizeUtils

/**
 * The file list of one chat (FileListActivity): a day title, then that day's file messages, each
 * with its name, size, sender and day. Rows are the media list's items (MediaAdapter.Media).
 */
class FileListAdapter(val toId: String) :
    BaseDelegateMultiAdapter<MediaAdapter.Media, BaseViewHolder>(arrayListOf()) {

    init {
        setMultiTypeDelegate(MediaAdapter.MediaTypeDelegate())
        getMultiTypeDelegate()!!.addItemType(MediaAdapter.TYPE_CONTENT, R.layout.item_file_search_list)
            .addItemType(MediaAdapter.TYPE_TITLE, R.layout.item_media_title_layout)
    }

    override fun convert(holder: BaseViewHolder, item: MediaAdapter.Media) {
        when (holder.itemViewType) {
            MediaAdapter.TYPE_TITLE -> holder.setText(R.id.tv_time, item.time)
            MediaAdapter.TYPE_CONTENT -> {
                val message = item.message ?: return
                // As in the message search: the current user for own messages, else the peer.
                val user = if (message.isTypeKey()) ThinkClient.instanceLazy.currentUser else ThinkUserManager.getThinkUser(toId)
                holder.setText(R.id.tv_name, user?.name ?: toId)
                holder.setText(R.id.tv_file_title, message.fileBody?.getFileName() ?: "")
                holder.setText(R.id.tv_file_size, FileSizeUtils.formatFileSize(message.fileBody?.getSize() ?: 0L))
                holder.setText(R.id.tv_time, item.time)
            }
        }
    }
}
