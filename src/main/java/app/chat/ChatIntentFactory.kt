/*
 * Builds the explicit Intent opened from a chat notification. It targets an activity in another
 * package, starts it in a new task, and passes the sender's peer id as the conversation along with
 * a flag marking notification origin.
 */
package app.chat

import android.content.ComponentName
import android.content.Intent
import com.evtavo.minozo.core.im.chat.ChatMessage
import minozo.chat.actions.ChatIntentFactory as NotificationIntentProvider

class ChatIntentFactory : NotificationIntentProvider {
    override fun createIntent(chatMessage: ChatMessage): Intent {
        val intent = Intent("com.evtavo.minozo.chat")
        intent.component =
            ComponentName("com.us.thinkdiag.plus", "com.evtavo.minozo.ui.activity.ChatActivity")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("conversation_id", chatMessage.peerId)
        intent.putExtra("isNotify", true)
        return intent
    }
}
