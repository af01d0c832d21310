/*
 * Gives RecyclerView smooth scrolls a fixed per-pixel speed. Each smoothScrollToPosition call
 * builds a fresh SpeedSmoothScroller, aims it at the requested position and starts it, and the
 * nested scroller supplies the timing.
 */
package com.evtavo.minozo.ui

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/***
 *
 * 这是一个自定义的布局管理器 SmoothScrollLayoutManager，它继承自 LinearLayoutManager。
 * 通过这个自定义的布局管理器，我们可以在 RecyclerView 中实现平滑的滚动效果。
 *
 * */
class SmoothScrollLayoutManager : LinearLayoutManager {

    constructor(context: Context)
            : super(context)

    constructor(context: Context, @RecyclerView.Orientation orientation: Int, reverseLayout: Boolean)
            : super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // The scroller takes its context from the RecyclerView, and the state argument is not
        // used.
        val smoothScroller = SpeedSmoothScroller(recyclerView?.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    class SpeedSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        /**
         * At 480 dpi this gives 10/480 ≈ 0.021 ms per pixel, so scrolling 1000 px takes about 21
         * ms.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // 返回滚动每像素所需的毫秒数，数值越大滚动越慢
            return 10f / displayMetrics.densityDpi
        }
    }
}
