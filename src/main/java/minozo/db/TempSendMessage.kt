package minozo.db

import androidx.room.m0_2
import androidx.room.n1_2

/**
 * body is a ByteArray, so generated equals and hashCode compare it by reference.
 */
data class TempSendMessage(
    @m0_2
    val conversationId: String,
    @m0_2
    @n1_2
    val logId: Int,
    @m0_2
    var dialog_id: Int = 0,
    @m0_2
    var isSender: Boolean,
    @m0_2
    var content: String,
    @m0_2
    var timeLine: String,
    @m0_2
    var isRead: Boolean,
    @m0_2
    var body: ByteArray
)
