package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距装饰
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only spanCount drives the math. columns is not read here.
     */
    public int spanCount = 2;
    public int spacing = 50;
    public boolean includeEdge = false;
    public int columns;

    public SpacingDecoration(int columns) {
        this.columns = columns;
        this.spanCount = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // This assumes every item takes exactly one span.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Outer margins are included. Example with spanCount=2, spacing=50: column 0 gets
            // (50,25) and column 1 gets (25,50).
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // No outer margins. Example with spanCount=2, spacing=50: column 0 gets (0,25) and
            // column 1 gets (25,0). Integer division truncates.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Every row after the first gets a top gap, so the first row sits flush.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
