package smartrefresh.listener;

import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import androidx.annotation.NonNull;

import refresh.api.RefreshLayout;

/**
 * Restricted to library, library group and subclass use; both states are non-null, so old and new
 * can be compared directly.
 */
public interface OnStateChangedListener {
    /**
     * Footer/Header状态改变时回调
     *
     * @param refreshLayout the layout of refresh
     * @param oldState      前状态
     * @param newState      新状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
