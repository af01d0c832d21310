package com.renvenix.diagnose.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evtavo.diagnosebase.view.widgets.keyboard.KeyTag
import keyboard.Key

/**
 * The diagnosis input keyboard: draws the rows of keys it is given (keyboard.KeyboardLayout,
 * keyboard.KeyboardLayouts) and types into the EditText it serves. A text key inserts its text at
 * the cursor, the delete key removes the character before it, and Skip and OK close the keyboard
 * through the hide listener.
 */
class SpecialKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var editText: EditText? = null
    private var keyHindListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setKeyHindListener(listener: () -> Unit) {
        keyHindListener = listener
    }

    fun setEditText(editText: EditText) {
        this.editText = editText
    }

    fun setKeyboard(rows: List<List<Key>>) {
        removeAllViews()
        for (row in rows) {
            val line = LinearLayout(context)
            line.orientation = HORIZONTAL
            for (key in row) {
                line.addView(keyView(key), keyParams(key))
            }
            addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    private fun keyParams(key: Key): LayoutParams {
        val params = LayoutParams(0, px(key.height, LayoutParams.WRAP_CONTENT), key.widthWeight)
        params.setMargins(px(key.left, 0), px(key.top, 0), px(key.right, 0), px(key.bottom, 0))
        return params
    }

    private fun keyView(key: Key): View {
        val view: View = if (key.icon != 0) {
            ImageView(context).apply {
                setImageResource(key.icon)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
        } else {
            TextView(context).apply {
                text = key.text
                gravity = Gravity.CENTER
                if (key.textSize != 0) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(key.textSize))
                }
                if (key.textColor != 0) {
                    setTextColor(ContextCompat.getColor(context, key.textColor))
                }
                if (key.textBold) {
                    typeface = Typeface.DEFAULT_BOLD
                }
            }
        }
        if (key.background != 0) {
            view.setBackgroundResource(key.background)
        }
        view.setPadding(px(key.paddingLeft, 0), px(key.paddingTop, 0), px(key.paddingRight, 0), px(key.paddingBottom, 0))
        view.setOnClickListener { onKey(key) }
        return view
    }

    private fun onKey(key: Key) {
        when (key.tag) {
            KeyTag.TEXT -> editText?.let { edit ->
                val index = edit.selectionStart.coerceAtLeast(0)
                edit.text.insert(index, key.text)
            }
            KeyTag.DELETE -> editText?.let { edit ->
                val index = edit.selectionStart
                if (index > 0) {
                    edit.text.delete(index - 1, index)
                }
            }
            KeyTag.SKIP, KeyTag.OK -> keyHindListener?.invoke()
        }
    }

    private fun px(dimenRes: Int, default: Int): Int =
        if (dimenRes == 0) default else resources.getDimensionPixelSize(dimenRes)
}
