/*
 * Declares a hook that configures a refresh layout from a context.
 */
package refresh.api;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 初始化刷新布局的接口
 */
public interface RefreshInitializer {
    void initialize(@NonNull Context context, @NonNull RefreshLayout layout);
}
