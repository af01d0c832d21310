package minozo.db

import androidx.room.Entity
import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import com.evtavo.minozo.core.im.chat.ServiceMessageKind

/**
 * Stored in the Room table "ServiceMessage"; messageType falls back to
 * ServiceMessageKind.code when omitted.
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
    val messageType: Int = ServiceMessageKind.code,
    @ColumnInfo
    var avatar: String
)
