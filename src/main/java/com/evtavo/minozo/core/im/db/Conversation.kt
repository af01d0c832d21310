/*
 * Room stores each conversation as one row of the Conversation table, keyed by conversationId, and
 * the same class is Parcelable so it can be passed between Android components. The secondary
 * constructor and writeToParcel must handle the fields in the same order, and CREATOR connects the
 * two. Defaults give a new conversation no unread messages, an empty last message, the text
 * message kind and the sent status.
 */
package com.evtavo.minozo.core.im.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evtavo.minozo.core.im.chat.SendStatusSent
import com.evtavo.minozo.core.im.chat.TextMessageKind

@Entity(tableName = "Conversation")
data class Conversation(
    @ColumnInfo var uid: String,
    @ColumnInfo var toId: String,
    @ColumnInfo var serviceId: String?,
    @ColumnInfo var dialog_id: Int = 0,
    @PrimaryKey @ColumnInfo val conversationId: String,
    @ColumnInfo var toAvatar: String?,
    @ColumnInfo var toName: String?,
    @ColumnInfo var unreadCount: Int = 0,
    @ColumnInfo var lastTime: String?,
    @ColumnInfo var lastMessage: String? = "",
    @ColumnInfo var messageType: Int? = TextMessageKind.code,
    @ColumnInfo var lastMessageStatus: Int = SendStatusSent.code,
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. uid, toId and
     * conversationId are forced non-null, so a parcel holding null for any of them throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(toId)
        parcel.writeString(serviceId)
        parcel.writeInt(dialog_id)
        parcel.writeString(conversationId)
        parcel.writeString(toAvatar)
        parcel.writeString(toName)
        parcel.writeInt(unreadCount)
        parcel.writeString(lastTime)
        parcel.writeString(lastMessage)
        // writeValue, paired with readValue in the constructor, keeps a null messageType distinct
        // from a number; writeInt could not carry null.
        parcel.writeValue(messageType)
        parcel.writeInt(lastMessageStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the CREATOR name to rebuild Conversation instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Conversation> {
        override fun createFromParcel(parcel: Parcel): Conversation {
            return Conversation(parcel)
        }

        override fun newArray(size: Int): Array<Conversation?> {
            return arrayOfNulls(size)
        }
    }

}
