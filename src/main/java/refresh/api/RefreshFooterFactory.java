/*
 * Declares how a footer is built for a given context and refresh layout.
 */
package refresh.api;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 创建底部加载控件
 */
public interface RefreshFooterFactory {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
