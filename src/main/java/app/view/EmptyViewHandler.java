package app.view;

import android.view.View;

/**
 * Two setters for the same empty view; implementors define how the internal one differs.
 */
public interface EmptyViewHandler {
    void setEmptyViewInternal(View emptyView);

    void setEmptyView(View emptyView);
}
