/*
 * Builds one fixed two-row layout when the file's class is loaded, with buildKeyboardRows applying
 * the default look, and getLayout returns that same list on each call. The first row holds the
 * digits 0 to 9, the second Skip, A to F, a delete icon key and OK, each special key marked with
 * its own tag.
 */
@file:JvmName("KeyboardLayouts")

package keyboard

import com.renvenix.x431.diag.R
import com.evtavo.diagnosebase.view.widgets.keyboard.KeyTag

/**
 * Define a keyboard with two rows.
 */
private val keyboard = buildKeyboardRows {
    addRow { addNumberRow() }
    addRow { addLetterRow() }
}

/**
 * Every caller gets the same mutable Key objects, so changing one changes the layout for all
 * callers.
 */
fun getLayout() = keyboard

private fun KeyRow.addNumberRow() {
    addTextKey("0")
    addTextKey("1")
    addTextKey("2")
    addTextKey("3")
    addTextKey("4")
    addTextKey("5")
    addTextKey("6")
    addTextKey("7")
    addTextKey("8")
    addTextKey("9")
}

private fun KeyRow.addLetterRow() {
    addTextKey("Skip") {
        markSkipKey()
    }
    addTextKey("A")
    addTextKey("B")
    addTextKey("C")
    addTextKey("D")
    addTextKey("E")
    addTextKey("F")
    addIconKey(R.drawable.app_icon_delete) {
        markDeleteKey()
    }
    addTextKey("OK") {
        markOkKey()
    }
}

private fun Key.markSkipKey() {
    tag = KeyTag.SKIP
}

private fun Key.markDeleteKey() {
    tag = KeyTag.DELETE
    setPaddings(com.evratix.common.R.dimen.dp16, com.evratix.common.R.dimen.dp_0)
}

private fun Key.markOkKey() {
    tag = KeyTag.OK
}
