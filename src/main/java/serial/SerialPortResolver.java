package serial;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the dongle's serial number among the names of the ports a serial link offers: the first
 * run of 12 digits in a port name.
 */
public class SerialPortResolver {
    private static final Pattern SERIAL = Pattern.compile("\\d{12}");

    private final String[] ports;

    public SerialPortResolver(String[] ports) {
        this.ports = ports;
    }

    /** The serial number, or "" when no port names one. */
    public String resolveSerial() {
        if (ports == null) {
            return "";
        }
        for (String port : ports) {
            if (port == null) {
                continue;
            }
            Matcher matcher = SERIAL.matcher(port);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return "";
    }
}
