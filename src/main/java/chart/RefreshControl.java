/*
 * Exposes fixed refresh constants for the chart screen and forwards enable and interval settings
 * to DiagnoseConstants; only setRefreshControl touches any state, and the getters return the
 * constants.
 */
package chart;

import com.renvenix.diagnosemodule.utils.DiagnoseConstants;

public class RefreshControl {
    public static final int REFRESH_INTERVAL = 3;//图表界面刷新周期
    public static final int REFRESH_ENABLED = 0;//刷新限制标志
    public static final boolean REFRESH_DEFAULT = true;//缺省是不限制刷新频率
    public static int getRefreshInterval() {
        return REFRESH_INTERVAL;
    }
    /**
     * Returns REFRESH_ENABLED, which is 0, not REFRESH_DEFAULT.
     */
    public static int getRefreshDefault() {
        return REFRESH_ENABLED;
    }
    public static void setRefreshControl(boolean enabled, int interval) {
        DiagnoseConstants.setDatastream_refresh_control(enabled, interval);
    }
    public static boolean isRefreshEnabled() {
        return REFRESH_DEFAULT;
    }

}
