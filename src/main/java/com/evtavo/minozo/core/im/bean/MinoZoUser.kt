package com.evtavo.minozo.core.im.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An IM user: the logged-in user, a peer or the customer service ("10086"). Table MinoZoUser of
 * IMDatabase (uid, name, avatar, isVip).
 */
@Entity
class MinoZoUser(
    @PrimaryKey
    var uid: String,
    var name: String?,
    var avatar: String?
) {
    var isVip: Boolean = false
}
