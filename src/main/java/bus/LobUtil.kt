package bus

import app.chat.row.CustomChatItemBinder
import app.chat.row.EvaluationChatItemBinder
import app.chat.row.FileChatItemBinder
import app.chat.row.ImageChatItemBinder
import app.chat.row.RecallChatItemBinder
import app.chat.row.ServiceChatItemBinder
import app.chat.row.TextChatItemBinder
import app.chat.row.VideoChatItemBinder
import app.chat.row.VoiceChatItemBinder
import chat.ChatMessageAdapter
import chat.base.BaseChatItemBinder
import chatbase.BaseChatHolder
import com.evtavo.minozo.core.im.chat.ChatMessage

/**
 * The registry of the chat's message kinds: makes one of each binder class and adds it to a
 * message list.
 */
class LobUtil private constructor() {

    private val binders: List<Class<out BaseChatItemBinder<ChatMessage, out BaseChatHolder>>> = listOf(
        TextChatItemBinder::class.java,
        ImageChatItemBinder::class.java,
        FileChatItemBinder::class.java,
        VoiceChatItemBinder::class.java,
        VideoChatItemBinder::class.java,
        RecallChatItemBinder::class.java,
        ServiceChatItemBinder::class.java,
        EvaluationChatItemBinder::class.java,
        CustomChatItemBinder::class.java,
    )

    @Throws(InstantiationException::class, IllegalAccessException::class)
    fun register(adapter: ChatMessageAdapter) {
        for (binder in binders) {
            @Suppress("DEPRECATION")
            adapter.addItemBinder(binder.newInstance())
        }
    }

    companion object {
        private val instance = LobUtil()

        @JvmStatic
        fun getInstance(): LobUtil = instance
    }
}
