package imageviewer

import app.image.Identifiable
import com.evtavo.minozo.core.im.chat.ImageMessageKind
import com.evtavo.minozo.core.im.chat.VideoMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage

data class MyData(
        val id: Long,
        val message: ChatMessage,
        val subsampling: Boolean = false,
        val desc: String = "[$id] Caption or other information for this picture [$id]"
) : Identifiable {
    override fun getType(): Int {
        val kind = message.messageKind
        // VideoMessageKind messages report type 3. ImageMessageKind and any other kind fall back to
        // type 1, so subsampling never changes the type here.
        if (kind == VideoMessageKind) {
            return 3
        } else if (kind == ImageMessageKind) {
            return 1
        }
        return 1
    }

    override fun id(): Long {
        return id
    }
}
