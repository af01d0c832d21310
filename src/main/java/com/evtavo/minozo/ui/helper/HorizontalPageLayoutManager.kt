/*
 * Lays RecyclerView items out in horizontal pages of rowCount by columnCount cells, scrolled
 * sideways one page width at a time. onLayoutChildren measures every item once and stores its
 * rectangle in itemRects, in unscrolled coordinates spanning all pages. fillVisibleItems then
 * attaches and places only the items whose stored rectangle meets the visible frame, shifted by
 * scrollOffset. scrollHorizontallyBy keeps scrollOffset between 0 and maxScrollOffset and refills.
 * onMeasure records the height mode and size that computeRowHeight uses; setMaxHeight switches
 * rows to a capped fixed height.
 */
package com.evtavo.minozo.ui.helper

import android.graphics.Rect
import android.util.SparseArray
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.Recycler
import paging.PageLayoutHelper

/**
 * The setters change rows and columns without requesting layout, so cell rectangles only follow
 * them on the next onLayoutChildren.
 */
class HorizontalPageLayoutManager(rows: Int, columns: Int) : LayoutManager(),
    PageLayoutHelper {
    /**
     * Available width divided by columnCount with integer division, e.g. 1080 over 4 columns gives
     * 270.
     */
    private var columnWidth = 0

    // 测量计算的采用高度
    private var measuredHeight = 0
    /**
     * Largest scrollOffset, (pageCount - 1) * width, e.g. 3 pages at 1080 wide gives 2160.
     */
    private var maxScrollOffset = 0
    private var lastScrollOffset = 0

    // 行数
    private var rowCount: Int = rows

    // 列数
    private var columnCount: Int = columns
    /**
     * Pixels scrolled from the first page; fillVisibleItems subtracts it from stored x positions.
     */
    private var scrollOffset = 0
    private var pageCount = 0
    private var rowHeight = 0

    // 测量时已占用的宽度
    private var usedWidth = 0

    // 测量时已占用的高度
    private var usedHeight = 0

    // 行最大高度
    private var maxHeight = 0

    // 是否设置行高
    private var hasMaxHeight = false
    /**
     * Height mode from the last onMeasure; computeRowHeight only recomputes when it is AT_MOST.
     */
    private var measureMode = 0

    // 条目布局位置容器（用于保存条目滑动时的真实位置）
    private val itemRects = SparseArray<Rect>()

    // 每页的条目数
    private val itemsPerPage: Int
        get() = rowCount * columnCount

    /**
     * index is the 1-based slot within a page; with 2 rows of 4, position 13 gives 13 % 8 + 1 = 6,
     * which is above 4, so it is in the last row.
     */
    override fun isInLastRow(position: Int): Boolean {
        if (position in 0..<itemCount) {
            val index = position % itemsPerPage + 1
            return index > (this.rowCount - 1) * columnCount && index <= itemsPerPage
        }
        return false
    }

    /**
     * There is no itemCount check here; with 8 per page, positions 7, 15, 23 return true.
     */
    override fun isLastOnPage(position: Int): Boolean {
        return (position + 1) % itemsPerPage == 0
    }

    override fun isLastInRow(position: Int): Boolean {
        // With 4 columns, positions 3, 7, 11 end a row.
        return position in 0..<itemCount && (position + 1) % columnCount == 0
    }

    override fun canScrollHorizontally() = true

    /**
     * All views are scrapped first and fillVisibleItems re-places them from scrollOffset.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: Recycler, state: RecyclerView.State): Int {
        //初始化dx
        var dx: Int = dx
        //回收不在屏幕上的View
        detachAndScrapAttachedViews(recycler)

        val newOffset = scrollOffset + dx

        // 自定义滑动边界
        if (newOffset > maxScrollOffset) {
            // Clamped to the end: scrollOffset 2000, max 2160, dx 300 gives dx 160.
            dx = maxScrollOffset - scrollOffset
        } else if (newOffset < 0) {
            dx = 0 - scrollOffset
        }

        //进行具体的滑动（移动的是ViewGroup的内容，而不是ViewGroup）
        //dx为正值时列表向左移动，移动的是原点坐标。
        scrollOffset += dx
        offsetChildrenHorizontal(-dx)

        //填充视图
        fillVisibleItems(recycler, state)
        // Returning the clamped dx tells RecyclerView how much was consumed, so a fling stops at
        // either end.
        return dx
    }

    /**
     * Extent is one view width, so the scrollbar thumb spans one page of the range.
     */
    override fun computeHorizontalScrollExtent(state: RecyclerView.State) = width
    override fun computeHorizontalScrollOffset(state: RecyclerView.State) = scrollOffset

    /**
     * 算出页数
     * 获得可滑动的像素，而不是"可滑动的页数"
     */
    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int {
        // Page count is recomputed here so the range follows state.itemCount; 3 pages at 1080 wide
        // gives 3240.
        computePageCount(state)
        return pageCount * width
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT,
        RecyclerView.LayoutParams.WRAP_CONTENT
    )

    /**
     * With auto-measure off, RecyclerView's size comes from the onMeasure override below.
     */
    override fun isAutoMeasureEnabled() = false

    private fun computePageCount(state: RecyclerView.State) {
        // Rounds up: 10 items at 8 per page give 1 + 1 = 2 pages, 16 give 2, and 0 give 0.
        pageCount =
            state.itemCount / itemsPerPage + if (state.itemCount % itemsPerPage == 0) 0 else 1
    }

    val columnCount1: Int
        /**
         * 获得列数
         *
         * @return 列数
         */
        get() = columnCount

    val rowCount1: Int
        /**
         * 获得行数
         *
         * @return 行数
         */
        get() = rowCount

    /**
     * 获得可用高度（RecyclerView的内部高度）
     */
    fun getAvailableHeight(): Int {
        return height - paddingTop - paddingBottom
    }

    /**
     * 获得可用宽度（RecyclerView的内部宽度）
     */
    fun getAvailableWidth(): Int {
        return width - paddingLeft - paddingRight
    }

    /**
     * 计算行高（仅在 AT_MOST 测量模式下重新计算）
     */
    fun computeRowHeight(): Int {
        // Example: maxHeight 200, 3 rows, measuredHeight 500 gives 600 > 500, so rowHeight becomes
        // 500 / 3 = 166.
        if (measureMode == MeasureSpec.AT_MOST) {
            if (hasMaxHeight) {
                rowHeight = maxHeight
                if (rowHeight * rowCount > measuredHeight) {
                    rowHeight = measuredHeight / rowCount
                }
            } else {
                rowHeight = measuredHeight / rowCount
            }
            return rowHeight
        }
        // In other modes the last stored rowHeight is returned unchanged.
        return rowHeight
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: Recycler) {
        super.onDetachedFromWindow(view, recycler)

        // Scrolling restarts from the first page after reattachment; itemRects is kept.
        scrollOffset = 0
        lastScrollOffset = 0
    }

    /**
     * 根据设定的行列数，完成childview的布局。
     * 行高取可用高度除以行数，列宽取可用宽度除以列数。
     */
    override fun onLayoutChildren(recycler: Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        // Pre-layout is skipped, so no predictive item animations are laid out.
        if (state.isPreLayout) {
            return
        }

        // calculate each child view need  width height.
        // 计算itemView的尺寸，我们需要的是一个行高和列宽
        columnWidth = getAvailableWidth() / columnCount
        rowHeight = getAvailableHeight() / rowCount
        // A zero row height, such as before the view has a height, falls back to the measured or
        // capped value.
        if (rowHeight == 0) {
            //未设置行高则计算
            computeRowHeight()
        }

        // Passing the other columns' and rows' size as used space makes measureChildWithMargins
        // measure each child to about one cell: 4 columns of 270 leave 1080 - 810 = 270.
        usedWidth = (columnCount - 1) * columnWidth
        usedHeight = (rowCount - 1) * rowHeight

        // calculate current need page count. 计算需要的页数//向上取整
        computePageCount(state)

        //最大可移动的像素。
        maxScrollOffset = (pageCount - 1) * this.width

        // 1.分离所有childview，暂时成为scrap view，以便再次使用
        detachAndScrapAttachedViews(recycler)

        // 2.遍历每一页，计算每个条目的位置
        itemCount.let { count ->
            for (pageIndex in 0 until pageCount) {
                rows@ for (rowIndex in 0 until rowCount) {
                    //去除未用的范围（超出条目数量）
                    for (columnIndex in 0 until columnCount) {
                        // Row-major within a page: with 2 rows of 4, page 1, row 0, column 2 is 8
                        // + 0 + 2 = 10; reaching count ends the page.
                        val position =
                            pageIndex * itemsPerPage + rowIndex * columnCount + columnIndex
                        if (position == count) {
                            break@rows
                        }
                        val childView = recycler.getViewForPosition(position)

                        //addView默认是添加View到最后
                        addView(childView)
                        //测量
                        measureChildWithMargins(childView, usedWidth, usedHeight)

                        val width = getDecoratedMeasuredWidth(childView)
                        var height = getDecoratedMeasuredHeight(childView)
                        // A set max height overrides each item's own height; otherwise position
                        // 0's measured height becomes the row height.
                        if (hasMaxHeight) {
                            height = computeRowHeight()
                            rowHeight = height
                        } else if (position == 0 && height != 0) {
                            //以首个条目的测量高度作为行高
                            rowHeight = height
                        }

                        // Rects are reused across layouts per position.
                        var rect = itemRects[position]
                        if (rect == null) {
                            rect = Rect()
                        }
                        //当前的坐标x位置;
                        val x: Int = getAvailableWidth() * pageIndex + columnWidth * columnIndex
                        //当前的坐标Y位置;
                        val y: Int = rowHeight * rowIndex

                        // Kotlin's indexed-set operator calls Rect.set(left, top, right, bottom).
                        rect[x, y, x + width] = y + height

                        // 3.保存rect对象
                        itemRects.put(position, rect)
                    }
                }
                // Views added for measuring are recycled after each page; fillVisibleItems
                // attaches only the visible ones.
                removeAndRecycleAllViews(recycler)
            }
        }
        //填充RecyclerView
        fillVisibleItems(recycler, state)
        requestLayout()
    }

    override fun onMeasure(
        recycler: Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        var heightSpec: Int = heightSpec
        measureMode = MeasureSpec.getMode(heightSpec)
        if (measureMode == MeasureSpec.AT_MOST) {
            if (hasMaxHeight) {
                // A max height forces an exact height of maxHeight * rowCount, e.g. 200 * 3 = 600.
                heightSpec =
                    MeasureSpec.makeMeasureSpec(maxHeight * rowCount, MeasureSpec.EXACTLY)
            }
            // Stored for computeRowHeight, which divides it among the rows.
            measuredHeight = MeasureSpec.getSize(heightSpec)
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec)
    }

    /**
     * 根据滑动的位置，填充指定区域内的childview
     */
    private fun fillVisibleItems(recycler: Recycler, state: RecyclerView.State) {
        if (state.isPreLayout) {
            return
        }

        //屏幕内的区域（表示已经滑动后的区域位置）
        val displayFrame =
            Rect(
                paddingLeft + scrollOffset,
                paddingTop,
                width - paddingLeft - paddingRight + scrollOffset,
                height - paddingTop - paddingBottom
            )
        //childView临时的矩形
        var childFrame = Rect()

        // 1.回收界面外的childView
        for (i in 0..<childCount) {
            val childView = getChildAt(i)!!
            childFrame.left = getDecoratedLeft(childView)
            childFrame.top = getDecoratedTop(childView)
            childFrame.right = getDecoratedRight(childView)
            childFrame.bottom = getDecoratedBottom(childView)

            //将滑出屏幕的条目放到RecyclerView的“废品回收站”中
            if (!Rect.intersects(displayFrame, childFrame)) {
                removeAndRecycleView(childView, recycler)
            }
        }

        // 2.给界面内的区域添加childView
        itemCount.let {
            // Every position is tested, so itemRects must hold a rect for each, which
            // onLayoutChildren provides for the current item count.
            for (index in 0..<it) {
                //两个矩形有交叉，说明有重叠部分，返回true
                if (Rect.intersects(displayFrame, itemRects[index])) {
                    val scrap = recycler.getViewForPosition(index)
                    addView(scrap)

                    measureChildWithMargins(scrap, usedWidth, usedHeight)

                    // 根据具体坐标的位置摆放childView
                    val rect: Rect = itemRects[index]
                    // Shifts the stored rect into screen coordinates: left 1620 with scrollOffset
                    // 1080 is placed at 540.
                    layoutDecorated(
                        scrap,
                        rect.left - scrollOffset,
                        rect.top,
                        rect.right - scrollOffset,
                        rect.bottom
                    )
                }
            }
        }
    }


    /**
     * 设置列数
     *
     * @param columnCount 列数
     */
    fun setColumnCount(columnCount: Int) {
        this.columnCount = columnCount
    }

    /**
     * 设置最大高度
     *
     * @param maxHeight 最大高度
     */
    fun setMaxHeight(maxHeight: Int) {
        // Zero or a negative value turns the cap off, and rows fall back to the measured height.
        this.maxHeight = maxHeight
        hasMaxHeight = maxHeight > 0
    }

    /**
     * 设置行数
     *
     * @param rowCount 行数
     */
    fun setRowCount(rowCount: Int) {
        this.rowCount = rowCount
    }
}
