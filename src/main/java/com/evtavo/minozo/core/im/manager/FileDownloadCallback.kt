/*
 * When invoked with a url and a file name, rewrites the message's content into a tagged text form
 * chosen by media kind. It then copies that content into the message's data map and file body, and
 * sends the message raw through the chat manager. Kinds not listed keep their content but are
 * still sent.
 */
package com.evtavo.minozo.core.im.manager

import com.google.gson.internal.LinkedTreeMap
import com.evtavo.minozo.core.im.chat.ImageMessageKind
import com.evtavo.minozo.core.im.chat.FileMessageKind
import com.evtavo.minozo.core.im.chat.VoiceMessageKind
import com.evtavo.minozo.core.im.chat.VideoMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage
import java.util.HashMap

/**
 * 文件下载回调处理器
 */
internal class FileDownloadCallback(
    private val message: ChatMessage,
    private val chatManager: ThinkChatManager
) : (String, String) -> Unit {

    override fun invoke(url: String, name: String) {
        // 更新消息内容
        when (message.messageKind) {
            ImageMessageKind -> {
                message.content = "img[${url}]"
            }
            FileMessageKind -> {
                // For url u, name a.pdf and a 2048-byte local file this gives
                // file(u)[a.pdf][size:2048]; with no file body or file the size is 0.
                message.content =
                    "file(${url})[${name}][size:${message.fileBody?.file?.length() ?: 0L}]"
            }
            VoiceMessageKind -> {
                // A null duration is templated as the text null, giving length:null.
                message.content =
                    "voice(${url})[length:${message.fileBody?.duration}]"
            }
            VideoMessageKind -> {
                message.content =
                    "mp4(${url})[${name}][size:${message.fileBody?.file?.length() ?: 0L}]"
            }
            else -> {}
        }

        val dataMap = message.getDataMap()
        // Only LinkedTreeMap and HashMap instances get the new content; a data map of any other
        // type keeps its old value.
        when (dataMap) {
            is LinkedTreeMap<*, *> -> {
                (dataMap as LinkedTreeMap<String, Any>)["content"] = message.content
            }
            is HashMap<*, *> -> {
                (dataMap as HashMap<String, Any>)["content"] = message.content
            }
        }

        // Keeps the file body's content in step with the message content.
        message.fileBody?.content = message.content

        // 上传消息到服务器
        // The content must be final before sending, since every update above happens first.
        chatManager.sendRawMessage(message)
    }
}
