package minozo.db

import androidx.room.Entity
import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import com.evtavo.minozo.core.im.chat.ChatEvent10086

/**
 * Stored in the Room table "ServiceMessage"; messageType falls back to
 * ChatEvent10086.code when omitted.
 */
@Entity(tableName = "ServiceMessage")
data class ServiceMessage(
    @ColumnInfo
    val conversationId: String,
    @ColumnInfo
    @PrimaryKey
    var content: String,
    @ColumnInfo
    var timestamp: Long,
    @ColumnInfo
    var localId: Long,
    @ColumnInfo
    val messageType: Int = ChatEvent10086.code,
    @ColumnInfo
    var avatar: String
)
