/*
 * Adds spacing around the items of a RecyclerView laid out by a GridLayoutManager so that outer
 * edges and gaps between cells all equal the configured spacing. getItemOffsets reads each item's
 * span group, span index and span size from the layout manager. It then splits the cross-axis
 * spacing so every cell gets the same total offset and keeps the same width.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/*
 * Desc: 间距设计
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int horizontalSpacing;
    public int verticalSpacing;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outArea, View itemView, RecyclerView parent, RecyclerView.State state) {

        // Both casts assume the RecyclerView uses a GridLayoutManager; any other layout manager
        // throws ClassCastException here.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
        int childPosition = parent.getChildAdapterPosition(itemView);
        int spanCount = layoutManager.getSpanCount();

        // Worked example, vertical with spanCount 3 and horizontalSpacing 30: span indices 0, 1
        // and 2 get left/right of 30/10, 20/20 and 10/30. Both edges are then 30, each gap is 10 +
        // 20 = 30, and every cell loses 40 in total.
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            // 当前view所在的行
            int spanGroupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount);
            if (spanGroupIndex == 0) {// 如果是第一行
                // Later rows leave top at 0, so only the bottom offsets separate rows, giving one
                // spacing between rows rather than two.
                outArea.top = verticalSpacing;
            }
            // 不管是第几行,这里都要设置底部的边距
            outArea.bottom = verticalSpacing;
            if (layoutParams.getSpanSize() == spanCount) {
                outArea.left = outArea.right = horizontalSpacing;
            } else {
                // 每行中view的个数 spanCount ,从当前view到行尾的view个数 columnToEnd
                float columnToEnd = spanCount - layoutParams.getSpanIndex();
                // 左边距 = columnToEnd 占每行view个数的比例 x 水平间距
                outArea.left = (int) (columnToEnd / spanCount * horizontalSpacing);
                // 右边距 = 水平间距 x (spanCount + 1) / spanCount - 左边距
                outArea.right = (int) ((float) horizontalSpacing * (spanCount + 1) / spanCount - outArea.left);
            }
        } else {
            // Mirrors the vertical case with rows and columns swapped: the first column gets left
            // spacing, every column gets right spacing, and top and bottom are split by span index
            // using verticalSpacing.
            int spanGroupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount);
            if (spanGroupIndex == 0) {// 第一列
                outArea.left = horizontalSpacing;
            }
            // 不管是第几列,这里都要设置右边的边距
            outArea.right = horizontalSpacing;
            if (layoutParams.getSpanSize() == spanCount) {// 如果这列只有一个view(占多列)
                outArea.bottom = outArea.top = verticalSpacing;
            } else {
                // 每列中view的个数 spanCount ,从当前view到列尾的view个数 rowToEnd
                float rowToEnd = spanCount - layoutParams.getSpanIndex();
                // 顶部边距 = rowToEnd 占每列view个数的比例 x 垂直间距
                outArea.top = (int) (rowToEnd / spanCount * verticalSpacing);
                // 底部边距 = 垂直间距 x (spanCount + 1) / spanCount - 顶部边距
                outArea.bottom = (int) ((float) verticalSpacing * (spanCount + 1) / spanCount - outArea.top);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
