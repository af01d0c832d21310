package app.diagnose.config;

/**
 * Whether the data stream charts use the configured chart style. The start switches it on.
 */
public class ChartStyleHelper {
    private static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
