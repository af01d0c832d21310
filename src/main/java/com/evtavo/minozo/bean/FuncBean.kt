/*
 * Describes one function list entry; content and conv are mutable so an entry can be updated in
 * place, and the companion holds fixed entry ids.
 */
package com.evtavo.minozo.bean

import com.evtavo.minozo.adapter.chat.FuncListAdapter
import com.evtavo.minozo.core.im.chat.ChatSession

class FuncBean(val id: String,
               val type: FuncListAdapter.FuncType,
               val title: String,
               var content: String,
               val iconRes: Int,
               val times: Long,
               var conv: ChatSession? = null) {
    companion object {
        const val ID_HELP = "111"
        const val ID_FOLLOW = "222"
        const val ID_COMMENT = "333"
        const val ID_NOTIFICATION = "444"
    }
}
