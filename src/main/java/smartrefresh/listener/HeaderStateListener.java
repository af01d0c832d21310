/*
 * Callback receiving the single-pull-down and release-to-refresh flags together.
 */
package smartrefresh.listener;

public interface HeaderStateListener {

    void onFlagsChanged(boolean isSinglePullDownToRefreshSetting, boolean isReleaseToRefreshSetting);
}
