package com.evtavo.minozo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * The chat screens' title bar: a back button on the left, the title in the middle and an action
 * button on the right, which shows once a listener is set.
 */
class CommonTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backView = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_revert)
        setPadding(24, 24, 24, 24)
    }
    private val titleView = TextView(context).apply {
        textSize = 17f
        gravity = Gravity.CENTER
        maxLines = 1
    }
    private val rightView = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_more)
        setPadding(24, 24, 24, 24)
        visibility = View.GONE
    }

    init {
        addView(backView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    fun setbackClickListener(listener: (View) -> Unit) {
        backView.setOnClickListener(listener)
    }

    fun setRightClickListener(listener: (View) -> Unit) {
        rightView.visibility = View.VISIBLE
        rightView.setOnClickListener(listener)
    }
}
