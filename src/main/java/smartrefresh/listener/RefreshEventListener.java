/*
 * Combines refresh and load-more requests and state changes with finer events for both ends of a
 * refresh layout: finishing with a success flag, moving by a percentage and pixel count, release,
 * and the start of the animation toward the refresh height.
 */
package smartrefresh.listener;

import refresh.api.RefreshFooter;
import refresh.api.RefreshHeader;

/**
 * 刷新监听器
 */

public interface RefreshEventListener extends RefreshLoadListener, OnStateChangedListener {

    void onHeaderFinish(RefreshFooter footer, boolean success);

    void onHeaderMoving(RefreshFooter footer, int percent, int numPx);

    void onHeaderReleased(RefreshFooter footer, boolean press, float f, int lastPos, int refreshHeight, int headMaxHeight);

    void onFooterFinish(RefreshHeader header,boolean success);

    void onFooterReleased(RefreshHeader header,boolean press,float f, int lastPos, int refreshHeight,int headrMaxHeight);

    void onHeaderStartAnimator(RefreshFooter footer,int refreshHeight,int headMaxHeight);

    void onFooterMoving(RefreshHeader header,int percent,int numPx);

    void onFooterStartAnimator(RefreshHeader header,int refreshHeight, int headMaxHeight);

}
