package com.evratix.thinksnsplus.data.beans.question

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/** childNode is the constructor list as given, possibly null. */
class QuestionTitleNode(override val childNode:MutableList<BaseNode>? , val title: String) : BaseExpandNode() {
    init {
        // Starts collapsed, so its children stay hidden until expanded.
        isExpanded = false
    }
}
