package app.bluetooth;

/**
 * The dongle firmware (download) package installed for a device serial: its version.
 */
public class SelnoNoInfo {
    private final String version;

    public SelnoNoInfo(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
