/*
 * Single callback for a pull-to-refresh request, given the layout that raised it.
 */
package smartrefresh.listener;

import androidx.annotation.NonNull;

import refresh.api.RefreshLayout;

public interface OnRefreshListener {
    /**
     * 下拉到少的距离时触发
     */
    void onRefresh(@NonNull RefreshLayout refreshlayout);
}
