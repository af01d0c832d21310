package refresh.api;

import android.view.View;

/**
 * 滚动到头部或者底部的判断
 */
public interface ScrollBoundaryDecider {

    /**
     * 是否到达顶部边界
     * @param content Target views
     * @return is top boundary
     */
    boolean isTopBoundary(View content);

    /**
     * 是否到达底部边界
     * @param content Target views
     * @return is bottom boundary
     */
    boolean isBottomBoundary(View content);
}
