/*
 * Renders header rows of the question tree under view type 0, and tapping one expands or collapses
 * the rows below it, so it works alongside QuestionNodeProvider's type 1 rows.
 */
package question.adapter

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.thinksnsplus.data.beans.question.QuestionTitleNode

class QuestionTitleNodeProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.item_question_title

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        helper.setText(R.id.tv_value, (item as QuestionTitleNode).title)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // When the provider has no adapter attached, getAdapter() gives null and the tap is
        // ignored.
        getAdapter()?.expandOrCollapse(position)
    }
}
