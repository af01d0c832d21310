/*
 * GridLayoutManager that measures itself from its children, so a RecyclerView can size to its
 * content. onMeasure walks every adapter position, and measureScrapChild fills the shared
 * mMeasuredDimension array for each one. onMeasure then adds one child extent per row (vertical)
 * or per column (horizontal) and takes the cross extent from the first child. An EXACTLY spec
 * replaces the computed size.
 */
package com.evratix.baseproject.utils.picturelib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * This is separate from the state passed to onMeasure; measureScrapChild checks positions
     * against the layout manager's item count instead.
     */
    final RecyclerView.State mState = new RecyclerView.State();
    /**
     * Scratch array that each measurement overwrites: [0] is width plus horizontal margins and [1]
     * is height plus vertical margins.
     */
    private int[] mMeasuredDimension = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        int itemCount = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < itemCount; i++) {
            // Each position is measured with UNSPECIFIED specs, so children report their natural
            // size.
            measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);

            if (getOrientation() == HORIZONTAL) {
                // Only the first item of each row or column adds to the total; for 7 items with
                // span 3, indices 0, 3 and 6 count, giving three child extents.
                if (i % span == 0) {
                    width = width + mMeasuredDimension[0];
                }
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                if (i % span == 0) {
                    height = height + mMeasuredDimension[1];
                }
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }
        // Because the cases fall through without changes, only EXACTLY alters the width; AT_MOST
        // and UNSPECIFIED keep the summed content width, which is not clamped to widthSize.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        // The height follows the same rule: only EXACTLY overrides the summed value.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                   int heightSpec, int[] measuredDimension) {

        // Skips positions beyond the adapter's item count.
        if (position < getItemCount()) {
            try {
                // Every position is measured with the view for adapter position 0, so the totals
                // treat all items as the size of the first one.
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams p =
                            (RecyclerView.LayoutParams) view.getLayoutParams();
                    // The layout manager's padding is taken from the parent spec before the
                    // child's own layout size is applied.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Returns the view to the recycler so the later layout pass can reuse it.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // Failures are only logged, and measuredDimension keeps the values from the
                // previous position, or zeros at first.
                e.printStackTrace();
            }

        }
    }

}
