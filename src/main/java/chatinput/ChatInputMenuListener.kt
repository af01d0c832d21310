package chatinput

import android.view.MotionEvent
import android.view.View

/**
 * Hears the chat's input menu: text typed and sent, an extend-menu item tapped (by its view id),
 * the press-to-speak button touched, and a result the menu hands back.
 */
interface ChatInputMenuListener {
    fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int)

    fun onSendText(text: String?)

    fun onMenuItemClick(id: Int, v: View?)

    /** The touch on the press-to-speak button; true when it was consumed. */
    fun onTouch(v: View?, event: MotionEvent?): Boolean

    fun onResult(obj: Any?)
}
