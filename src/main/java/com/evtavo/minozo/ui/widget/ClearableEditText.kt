package com.evtavo.minozo.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText with a clear button at its end, shown while it holds text; tapping it empties the field.
 * A field given a right icon (the password eye) shows that icon instead, and a tap on it tells the
 * right-click listener whether the text is visible now.
 */
class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearIcon: Drawable? =
        context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

    private var rightIcon: Drawable? = null
    private var rightClickListener: ((Boolean) -> Unit)? = null

    fun setRightIcon(resId: Int) {
        rightIcon = context.getDrawable(resId)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        updateClearIcon()
    }

    fun setRightClickListener(listener: (Boolean) -> Unit) {
        rightClickListener = listener
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateClearIcon()
            }
        })
        updateClearIcon()
    }

    private fun updateClearIcon() {
        val d = compoundDrawablesRelative
        setCompoundDrawablesRelative(d[0], d[1], rightIcon ?: if (text.isNullOrEmpty()) null else clearIcon, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - icon.bounds.width()
        ) {
            val listener = rightClickListener
            if (listener != null) listener(transformationMethod !is PasswordTransformationMethod) else setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
