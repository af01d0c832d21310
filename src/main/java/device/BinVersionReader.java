package device;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the firmware (bin) version recorded for each device: binversion.ini holds one
 * "serial=version" line per device.
 */
public class BinVersionReader {
    private final String path;

    private BinVersionReader(String path) {
        this.path = path;
    }

    public static BinVersionReader getInstance(String path) {
        return new BinVersionReader(path);
    }

    /**
     * @return the version recorded for the serial, or "" when there is none
     */
    public String getBinVersion(String serialNo) {
        Map<String, String> versions = new HashMap<>();
        File file = new File(path);
        if (!file.exists() || serialNo == null) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    versions.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String version = versions.get(serialNo);
        return version == null ? "" : version;
    }
}
