/*
 * Shows a file message by pulling fields out of its content string: the first [..] gives the file
 * name, file(..) gates the size lookup and size(..) gives a fallback size. When the named file
 * already exists under the download directory its real size is shown; otherwise the size(..) text,
 * or "unknown size" when that is absent.
 */
package app.chat.holder

import chat.listener.ChatItemListener
import app.common.util.FileSizeUtils
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.minozo.R
import com.evtavo.minozo.adapter.ChatMessageAdapter
import com.evtavo.minozo.core.im.ImConstants
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ChatSession
import java.io.File

@Deprecated("do not use")
class FileChatHolder(
    item: ChatMessage,
    conversation: ChatSession,
    listener: ChatItemListener
) : BaseChatHolder(item, conversation, listener) {

    val fileItem: ChatMessage = item
    val fileConversation: ChatSession = conversation

    override fun bindItem(
        adapter: ChatMessageAdapter,
        holder: BaseViewHolder,
        data: MutableList<ChatMessage>,
        isSelf: Boolean,
    ) {
        super.bindItem(adapter, holder, data, isSelf)

        // 用于存储提取后的文本
        var fileName = ""
        var fileSize = ""

        // 创建一个正则表达式来匹配[]中的内容
        val regex = Regex("\\[(.*?)]")

        // 在字符串中查找匹配的部分
        regex.find(fileItem.getContent())?.let {
            // 提取[]中的内容
            fileName = it.groups[1]?.value ?: ""
            holder.setText(R.id.tv_file_name, fileName)
        }

        // Without a file(..) part the size text is left unchanged.
        Regex("file\\((.*?)\\)").find(fileItem.getContent())?.let {
            val filePath = it.groups[1]?.value

            val downloadPath = ImConstants.instance.getDownloadPath()
            val downloadFilePath = downloadPath + File.separator + fileName
            // An empty name makes the path end in a separator, which the canonical check rejects,
            // so the size(..) text is used.
            if (isInDirectory(downloadPath, downloadFilePath) && FileUtils.isFileExists(downloadFilePath)) {
                //文件已经存在
                fileSize = FileSizeUtils.formatFileSize(downloadFilePath)
                holder.setText(R.id.tv_file_size, fileSize)
                // Returns from bindItem itself, so the later size texts are not set.
                return
            }

            Regex("size\\((.*?)\\)").find(fileItem.getContent())?.let {
                fileSize = it.groups[1]?.value ?: ""
                holder.setText(R.id.tv_file_size, fileSize)
                return
            }

            holder.setText(R.id.tv_file_size, "unknown size")
        }
    }

    override fun onRecycled(holder: BaseViewHolder) {

    }

    /**
     * Canonical paths resolve "..", so a name like "../x" lands outside the directory and gives
     * false.
     */
    private fun isInDirectory(directory: String, path: String): Boolean {
        val base = File(directory).canonicalFile
        val target = File(path).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

}
