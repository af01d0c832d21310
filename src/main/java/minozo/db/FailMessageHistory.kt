/*
 * The Room table FailMessageHistory stores one row per logId, its primary key; duration is 0 when
 * omitted.
 */
package minozo.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The generated equals and hashCode compare body by array reference, not by its contents.
 */
@Entity(tableName = "FailMessageHistory")
data class FailMessageHistory(
    @ColumnInfo val conversationId: String,
    @ColumnInfo @PrimaryKey val logId: Long,
    @ColumnInfo var content: String,
    @ColumnInfo var timestamp: Long,
    @ColumnInfo var body: ByteArray,
    @ColumnInfo var localId: Long,
    @ColumnInfo var type: Int,
    @ColumnInfo var localPath: String,
    @ColumnInfo var duration: Int = 0
)
