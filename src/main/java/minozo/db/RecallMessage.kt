package minozo.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evtavo.minozo.core.im.chat.RecallMessageKind

/**
 * messageType defaults to RecallMessageKind.code, evaluated whenever the constructor omits it; logId
 * is the key.
 */
@Entity(tableName = "RecallMessage")
data class RecallMessage(
    @ColumnInfo val conversationId: String,
    @ColumnInfo @PrimaryKey val logId: Long,
    @ColumnInfo var content: String,
    @ColumnInfo var timestamp: Long,
    @ColumnInfo var localId: Long,
    @ColumnInfo val messageType: Int = RecallMessageKind.code
)
