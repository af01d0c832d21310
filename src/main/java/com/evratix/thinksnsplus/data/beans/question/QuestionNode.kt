/*
 * A title-only tree node whose childNode is always null, so it never has children.
 */
package com.evratix.thinksnsplus.data.beans.question

import com.chad.library.adapter.base.entity.node.BaseNode

class QuestionNode(val title: String) : BaseNode() {
    override val childNode: MutableList<BaseNode>? = null
}
