package imageviewer

import app.image.Identifiable
import com.evtavo.minozo.core.im.chat.ChatEvent101
import com.evtavo.minozo.core.im.chat.ChatEvent104
import com.evtavo.minozo.core.im.chat.ChatMessage

data class MyData(
        val id: Long,
        val message: ChatMessage,
        val subsampling: Boolean = false,
        val desc: String = "[$id] Caption or other information for this picture [$id]"
) : Identifiable {
    override fun getType(): Int {
        val kind = message.messageKind
        // ChatEvent104 messages report type 3. ChatEvent101 and any other kind fall back to
        // type 1, so subsampling never changes the type here.
        if (kind == ChatEvent104) {
            return 3
        } else if (kind == ChatEvent101) {
            return 1
        }
        return 1
    }

    override fun id(): Long {
        return id
    }
}
