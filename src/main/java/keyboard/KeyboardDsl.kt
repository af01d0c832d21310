package keyboard

import androidx.annotation.DrawableRes
import com.renvenix.x431.diag.R

// Builder methods and helper utility methods for creating a keyboard.

fun KeyRow.addIconKey(
    @DrawableRes icon: Int,
    body: (Key.() -> Unit)? = null
) {
    // Icon keys carry empty text, and body runs after the icon is set, so it can replace it.
    val key = Key(text = "")
    key.icon = icon
    body?.invoke(key)
    keys.add(key)
}

/**
 * Utility method for adding a key to the keyboard with just the text specified.
 */
fun KeyRow.addTextKey(
    text: String,
    body: (Key.() -> Unit)? = null
) {
    val key = Key(text = text)
    body?.invoke(key)
    keys.add(key)
}

fun buildKeyboardRows(
    body: Keyboard.() -> Unit
): List<List<Key>> {
    val keyboard = Keyboard(mutableListOf())
    // Defaults are applied after body runs. A non-zero background or textSize set by body is kept,
    // but textColor, height and the margins are always overwritten.
    keyboard.body()

    // Apply the default look to every key
    keyboard._rows.forEach { row ->
        row.forEach { key ->

            if (key.background == 0) {
                key.background = R.drawable.baseres_keyboard_input
            }
            key.textColor = com.evratix.common.R.color.black
            if (key.textSize == 0) {
                key.textSize = com.fenrerix.video.R.dimen.dp20
            }
            key.height = com.evratix.common.R.dimen.dp_55
            key.left = com.evratix.common.R.dimen.dp_0
            key.top = com.evratix.common.R.dimen.dp_1
            key.right = com.evratix.common.R.dimen.dp_1
            key.bottom = com.evratix.common.R.dimen.dp_1
        }
    }

    return keyboard._rows
}

/**
 * addRow creates a key row, and the lambda body populates it with keys.
 */
fun Keyboard.addRow(
    body: KeyRow.() -> Unit
) {
    val row = KeyRow(mutableListOf())
    row.body()
    // Only the key list is kept; the KeyRow wrapper is dropped.
    _rows.add(row.keys)
}
