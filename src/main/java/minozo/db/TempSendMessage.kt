/*
 * Holds one message queued for sending, with its raw body bytes, keyed by logId; dialog_id is 0
 * unless the caller sets it.
 */
package minozo.db

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

data class TempSendMessage(
    @ColumnInfo
    val conversationId: String,
    @ColumnInfo
    @PrimaryKey
    val logId: Int,
    @ColumnInfo
    var dialog_id: Int = 0,
    @ColumnInfo
    var isSender: Boolean,
    @ColumnInfo
    var content: String,
    @ColumnInfo
    var timeLine: String,
    @ColumnInfo
    var isRead: Boolean,
    @ColumnInfo
    var body: ByteArray
)
