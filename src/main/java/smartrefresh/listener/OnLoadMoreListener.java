/*
 * Single callback for a load-more request, given the refresh layout raising it.
 */
package smartrefresh.listener;

import androidx.annotation.NonNull;

import refresh.api.RefreshLayout;

public interface OnLoadMoreListener {
    /**
     * 上啦去再接下来时触发
     */
    void onLoadMore(@NonNull RefreshLayout refreshlayout);
}
