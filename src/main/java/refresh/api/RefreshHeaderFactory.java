/*
 * Declares how a header is built for a given context and refresh layout.
 */
package refresh.api;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 创建顶部刷新控件
 */
public interface RefreshHeaderFactory {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
