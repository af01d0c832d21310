/*
 * The Room table MessageHistory keeps one row per logId, its primary key; only dialog_id has a
 * default (0), so every other column must be passed.
 */
package minozo.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Generated equality compares body by array reference.
 */
@Entity(tableName = "MessageHistory")
data class MessageHistory(
    @ColumnInfo val conversationId: String,
    @ColumnInfo @PrimaryKey val logId: Long,
    @ColumnInfo var dialog_id: Int = 0,
    @ColumnInfo var isSender: Boolean,
    @ColumnInfo var content: String,
    @ColumnInfo var timestamp: Long,
    @ColumnInfo var isRead: Boolean,
    @ColumnInfo var body: ByteArray,
    @ColumnInfo var localId: Long,
    @ColumnInfo var status: Int,
    @ColumnInfo var type: Int,
    @ColumnInfo var localFilePath: String,
    @ColumnInfo var avatar: String
)
