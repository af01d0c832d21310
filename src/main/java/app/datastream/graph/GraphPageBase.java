package app.datastream.graph;

import android.content.Context;
import android.view.View;

/**
 * One page of the combined graph pager: the streams from offset to offset + size of its group
 * (groupIndex), drawn on the view the pager shows.
 */
public abstract class GraphPageBase {
    protected final Context context;
    protected final int groupIndex;
    protected final int groupOffset;
    protected final int size;
    protected boolean active;

    protected GraphPageBase(Context context, int groupIndex, int groupOffset, int size) {
        this.context = context;
        this.groupIndex = groupIndex;
        this.groupOffset = groupOffset;
        this.size = size;
    }

    /** The view the pager shows for this page. */
    public abstract View getView();

    public int getGroupIndex() {
        return groupIndex;
    }

    /** The page's first stream among the streams handed to it. */
    public int getOffset() {
        return groupOffset;
    }

    /** The page's first stream within its group. */
    public int getGroupOffset() {
        return groupOffset;
    }

    public int getSize() {
        return size;
    }

    /** An inactive page keeps its lines and takes no new values. */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
