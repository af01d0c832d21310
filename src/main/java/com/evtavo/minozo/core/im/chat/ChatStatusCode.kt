/*
 * Closed set of message status singletons with Int codes 1 through 7; no object uses 0, so 0
 * matches none of them.
 */
package com.evtavo.minozo.core.im.chat

sealed class ChatStatusCode(val code: Int) {
    data object send : ChatStatusCode(1)

    data object sendFailed : ChatStatusCode(2)

    data object hasReceive : ChatStatusCode(3)

    data object hasRead : ChatStatusCode(4)

    data object receiveFailed : ChatStatusCode(5)

    data object sendCancel : ChatStatusCode(6)

    data object revokeSuccess : ChatStatusCode(7)


}
