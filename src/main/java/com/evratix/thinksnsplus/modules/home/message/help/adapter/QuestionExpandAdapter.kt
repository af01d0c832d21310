/*
 * Tree list adapter that shows QuestionTitleNode rows and QuestionNode rows, mapping each node
 * class to a view type that selects the provider registered in init.
 */
package com.evratix.thinksnsplus.modules.home.message.help.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.evratix.thinksnsplus.data.beans.question.QuestionNode
import com.evratix.thinksnsplus.data.beans.question.QuestionTitleNode
import question.adapter.QuestionNodeProvider
import question.adapter.QuestionTitleNodeProvider

class QuestionExpandAdapter : BaseNodeAdapter() {

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // The returned number picks which registered provider binds the row, so these values have
        // to line up with the providers' own item types; any other node class gets -1.
        return when (data[position]) {
            is QuestionTitleNode -> {
                0
            }

            is QuestionNode -> {
                1
            }

            else -> -1
        }
    }

    init {
        // Title rows use a full-span provider so they fill the whole width when the list is laid
        // out as a grid.
        addFullSpanNodeProvider(QuestionTitleNodeProvider())
        addNodeProvider(QuestionNodeProvider())
    }
}
