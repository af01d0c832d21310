package app.diagnose.config;

/**
 * Whether the data stream charts use the configured chart style. The start switches it on.
 */
public class ChartStyleHelper {
    private static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    // --- data stream page ---

    /**
     * The streams a device of that type shows: every device type here shows all the streams the
     * engine sends, in their order.
     */
    public static java.util.List<com.renvenix.diagnosemodule.bean.BasicDataStreamBean> filterDataStreams(
            int deviceType, java.util.List<com.renvenix.diagnosemodule.bean.BasicDataStreamBean> streams) {
        return streams == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(streams);
    }
    // --- end data stream page ---
}
