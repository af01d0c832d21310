package refresh.api;

import androidx.annotation.NonNull;

/**
 * 用于检测当前状况是否可以进行刷新或加载
 */
public interface RefreshCondition {
    /**
     * 返回true允许刷新或加载，返回false拒绝刷新或加载
     * @param layout RefreshLayout
     * @return 可否刷新或加载
     */
    boolean canRefresh(@NonNull RefreshLayout layout);
}
