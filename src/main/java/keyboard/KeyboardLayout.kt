/*
 * Defines the keyboard as a top-level list of rows: ten digits, then three letter rows, with a
 * delete icon key ending the second row and localized skip and confirm keys at both ends of the
 * last. Keys are added to each row in the order they are written.
 */
@file:JvmName("KeyboardLayout")

package keyboard

import com.renvenix.x431.diag.R
import com.evtavo.diagnosebase.view.widgets.keyboard.KeyTag
import com.evratix.common.config.ApplicationConfig

/**
 * Evaluated once, when the value is first initialized; the skip and confirm labels are read from
 * ApplicationConfig.context at that moment, so the context must be ready, and later locale changes
 * do not relabel them.
 */
val rows: List<List<Key>> = buildKeyboardRows {
    addRow {
        // number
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


    addRow {
        // top
        addTextKey("Q")
        addTextKey("W")
        addTextKey("E")
        addTextKey("R")
        addTextKey("T")
        addTextKey("Y")
        addTextKey("U")
        addTextKey("O")
        addTextKey("P")
        // The delete key shows an icon instead of text and carries KeyTag.DELETE, with its own
        // background and padding resources.
        addIconKey(R.drawable.app_icon_delete) {
            this.tag = KeyTag.DELETE
            this.background = R.drawable.baseres_keyboard_input
            this.setPaddings(
                com.evratix.common.R.dimen.dp_16,
                com.evratix.common.R.dimen.dp_0
            )
        }
    }

    addRow {
        // home
        addTextKey("A")
        addTextKey("S")
        addTextKey("D")
        addTextKey("F")
        addTextKey("G")
        addTextKey("H")
        addTextKey("J")
        addTextKey("K")
        addTextKey("L")
        addTextKey("I")
    }

    addRow {
        // bottom
        addTextKey(ApplicationConfig.context.getString(com.evratix.common.R.string.skip)) {
            this.tag = KeyTag.SKIP
            // Skip and confirm share weight 1.5 and the same text styling, so the two ends of the
            // row match.
            this.widthWeight = 1.5f
            this.background = R.drawable.baseres_keyboard_input
            this.textSize = com.evratix.common.R.dimen.sp_12
            this.textBold = true
        }
        addTextKey("Z")
        addTextKey("X")
        addTextKey("C")
        addTextKey("V")
        addTextKey("B")
        addTextKey("N")
        addTextKey("M")
        addTextKey(ApplicationConfig.context.getString(com.evratix.common.R.string.confirm)) {
            this.tag = KeyTag.OK
            this.widthWeight = 1.5f
            this.background = R.drawable.baseres_keyboard_input
            this.textSize = com.evratix.common.R.dimen.sp_12
            this.textBold = true
        }
    }

}
