/*
 * Stand-in for SmartRefreshLayout 1.x's constant.RefreshState (not fetchable here): the states a
 * refresh layout passes through, as the tree's relocated refresh.api / smartrefresh.listener types
 * name them.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh, PullUpToLoad,
    PullDownCanceled, PullUpCanceled,
    ReleaseToRefresh, ReleaseToLoad,
    RefreshReleased, LoadReleased,
    Refreshing, Loading,
    RefreshFinish, LoadFinish
}
