/*
 * Group node for the report list that holds a title and a list of child nodes, which the tree
 * adapter shows or hides as the group expands or collapses.
 */
package app.report;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class DateNode extends BaseExpandNode {

    public List<BaseNode> children;
    public String title;

    public DateNode(List<BaseNode> children, String title) {
        this.children = children;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returns the stored list itself rather than a copy.
        return children;
    }
}
