package minozo.db

import androidx.room.Entity
import androidx.room.m0_2
import androidx.room.n1_2
import com.evtavo.minozo.core.im.chat.ChatEvent10086

/**
 * Stored in the Room table "ServiceMessage"; messageType falls back to
 * ChatChatEvent100.code when omitted.
 */
@Entity(tableName = "ServiceMessage")
data class ServiceMessage(
    @m0_2
    val conversationId: String,
    @m0_2
    @n1_2
    var content: String,
    @m0_2
    var timestamp: Long,
    @m0_2
    var localId: Long,
    @m0_2
    val messageType: Int = ChatChatEvent100.code,
    @m0_2
    var avatar: String
)
