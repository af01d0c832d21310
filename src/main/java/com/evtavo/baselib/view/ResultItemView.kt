/*
 * Builds a compound row that inflates l_result_item with a title, a value and a divider line. It
 * takes their initial text and line visibility from the riv_* XML attributes. The child views are
 * looked up right after inflation, and setContentValue later changes only the value text.
 */
package com.evtavo.baselib.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renvenix.baselib.R

class ResultItemView : LinearLayout {
    lateinit var tv_content_title: TextView
    lateinit var tv_value: TextView
    lateinit var v_line: View

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Inflation must come before initAttributes, because findViewById there needs the child
        // views to exist.
        inflate(context, R.layout.l_result_item, this)
        this.orientation = VERTICAL
        initAttributes(attrs)
    }

    fun dp2px(context: Context, dpVal: Float): Int {
        // Adding 0.5 rounds to the nearest pixel; for example, 10 dp at density 2.25 gives 22.5 +
        // 0.5 = 23 px.
        return (dpVal * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun initAttributes(attrs: AttributeSet?) {
        tv_content_title = findViewById(R.id.tv_content_title)
        tv_value = findViewById(R.id.tv_value)
        v_line = findViewById(R.id.v_line)
        // Attributes are only read when an AttributeSet is given. A missing title or content
        // becomes empty text, and a missing riv_show_line leaves the line visible.
        attrs?.let {
            val typedAttr = resources.obtainAttributes(attrs, R.styleable.ResultItemView)
            val title = typedAttr.getString(R.styleable.ResultItemView_riv_title)
            val content = typedAttr.getString(R.styleable.ResultItemView_riv_content)
            val showLine = typedAttr.getBoolean(R.styleable.ResultItemView_riv_show_line, true)
            typedAttr.recycle()
            tv_content_title.text = title ?: ""
            tv_value.text = content ?: ""
            v_line.visibility = if (showLine) VISIBLE else GONE
        }
    }

    fun setContentValue(value: String) {
        this.tv_value.text = value
    }
}
