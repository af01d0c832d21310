/*
 * Finds the local host name through a chain of fallbacks, and formats the hardware address of the
 * local interface. resolveHostName asks InetAddress for the local host name. If that fails or
 * gives a blank name, it reads an OS-specific environment variable, and if that is blank or access
 * is denied, it runs the hostname shell command through ProcessUtil. currentHostName simply starts
 * this chain.
 */
package app.util3;

import app.logging.LogFactory;
import app.logging.Logger;

import com.daltania.bean.KeyValue;
import com.daltania.exception.DaltaniaRuntimeException;

import java.net.InetAddress;
import java.net.NetworkInterface;

public class HostNameUtils {

    public static Logger LOG = LogFactory.getLog(HostNameUtils.class);

    /**
     * A null result from ProcessUtil becomes an empty string. Otherwise the value is returned
     * unchecked, so this last fallback may return a blank name.
     */
    public static String hostFromNativeCommand() {
        KeyValue keyValue = ProcessUtil.execShell("hostname", false);
        String hostName = keyValue == null ? "" : (String) keyValue.getValue();
        if (hostName != null && !"".equals(hostName.trim())) {
            if (LOG.isTraceEnabled()) {
                LOG.debug("getHostFromNativeCommand: hostName=" + hostName);
            }
        }
        if (LOG.isTraceEnabled()) {
            LOG.debug("getHostFromNativeCommand: keyValue=" + keyValue + " hostName=" + hostName);
        }
        return hostName;
    }

    /**
     * Any exception from the lookup is logged and treated like a blank name, so control falls
     * through to the environment variables.
     */
    public static String resolveHostName() {
        try {
            InetAddress address = InetAddress.getLocalHost();
            String hostName = address.getHostName();
            if (LOG.isTraceEnabled()) {
                LOG.debug("getHostName: hostName=" + hostName);
            }
            if (hostName != null && !"".equals(hostName.trim())) {
                return hostName;
            }
        } catch (Exception e) {
            LOG.warn3(e.getMessage(), e);
        }
        return hostNameFromSystemVariables();
    }

    public static String hostNameFromSystemVariables() {
        String hostName = "";
        try {
            // If os.name contains 'win', the name comes from COMPUTERNAME, and if it contains
            // 'nux' or 'nix', from HOSTNAME. Any other system leaves the name empty and goes on to
            // the shell command.
            String osName = System.getProperty("os.name").toLowerCase();
            if (osName.contains("win")) {
                hostName = System.getenv("COMPUTERNAME");
            } else if (osName.contains("nux") || osName.contains("nix")) {
                hostName = System.getenv("hostname".toUpperCase());
            }
        } catch (SecurityException se) {
            LOG.warn3(se.getMessage(), se);
            return hostFromNativeCommand();

        }
        if (LOG.isTraceEnabled()) {
            LOG.debug("getHostNameFromSystemVariables: hostName=" + hostName);
        }
        if (hostName != null && !"".equals(hostName.trim())) {
            return hostName;
        }
        return hostFromNativeCommand();
    }

    /**
     * Missing interface or hardware address gives "00-00-00-00-00-00". Other failures are rethrown
     * as DaltaniaRuntimeException.
     */
    public static String macAddress() {
        StringBuilder sb = new StringBuilder();
        try {
            // Uses the interface bound to the local host address. Each byte is printed as two
            // uppercase hex digits joined by '-', for example 00-1A-2B-3C-4D-5E.
            NetworkInterface network = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
            if (network == null) {
                return "00-00-00-00-00-00";
            }

            byte[] mac = network.getHardwareAddress();
            if (mac == null) {
                return "00-00-00-00-00-00";
            }

            for (int i = 0; i < mac.length; i++) {
                sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            throw new DaltaniaRuntimeException("", msg, e);
        }
        return sb.toString();
    }

    public static String currentHostName() {
        String hostName = HostNameUtils.resolveHostName();
        return hostName;
    }
}
