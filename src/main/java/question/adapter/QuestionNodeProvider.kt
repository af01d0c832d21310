/*
 * Renders the child question rows of a node tree under view type 1, binding each node's title into
 * tv_value, and taps on these rows do nothing.
 */
package question.adapter

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.thinksnsplus.data.beans.question.QuestionNode

class QuestionNodeProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_question

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws for any other node class, so the adapter must route only QuestionNode
        // items to view type 1.
        helper.setText(R.id.tv_value, (item as QuestionNode).title)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
    }
}
