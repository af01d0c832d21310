package chat.listener

import android.view.View
import android.widget.ImageView
import com.evtavo.minozo.core.im.chat.ChatMessage

/**
 * What a chat row reports to the message list: clicks on its bubble, image, avatar and error mark,
 * and the list's idle position.
 */
interface ChatItemListener {
    /** The error mark of a message that failed to send was tapped. */
    fun onResendMessage(message: ChatMessage)

    fun onUserAvatarClick(user: ChatMessage?)

    fun onUserAvatarLongClick(user: String?)

    /** Returns whether the click was consumed. */
    fun onBubbleClick(v: View?, data: ChatMessage?): Boolean

    /** Returns whether the long press was consumed. */
    fun onBubbleLongClick(v: View?, data: ChatMessage?): Boolean

    fun onImageClick(image: ImageView, data: ChatMessage?)

    /** The list stopped scrolling with this item the first one fully shown. */
    fun onListIdle(firstCompletelyVisibleItemPosition: Int)
}
