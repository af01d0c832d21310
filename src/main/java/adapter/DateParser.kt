package adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * The tags of a flow layout of topic labels (search history, hot labels, a post's label choice):
 * one text per label, "#" and its name, marked when the label is the chosen one.
 */
class DateParser(labels: List<TopLabelBean>, private val context: Context) : TagAdapter<TopLabelBean>(labels) {

    override fun getView(parent: FlowLayout, position: Int, t: TopLabelBean): View {
        val tag = TextView(context)
        tag.text = "#" + t.name
        tag.gravity = Gravity.CENTER
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        val padH = (12 * context.resources.displayMetrics.density).toInt()
        val padV = (6 * context.resources.displayMetrics.density).toInt()
        tag.setPadding(padH, padV, padH, padV)
        tag.isSelected = t.isSelect
        return tag
    }
}
