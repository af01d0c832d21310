package app.diagnose.config;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.regex.Pattern;

/**
 * String helpers of the diagnosis screens: emptiness checks, version comparison ("V1.05" style),
 * VIN check and object (de)serialisation for lists kept in preferences.
 */
public class StringUtils2 {
    private static final Pattern VIN = Pattern.compile("^[A-HJ-NPR-Z0-9]{17}$");
    private static final Pattern NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");

    /** Null, "" and the text "null" count as empty. */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0 || "null".equalsIgnoreCase(s);
    }

    /** Null or blanks only. */
    public static boolean isEmptyString(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isBlank(String s) {
        return isEmptyString(s) || "null".equalsIgnoreCase(s.trim());
    }

    /** A package code that carries nothing: empty, or only zeros. */
    public static boolean isBlankCode(String code) {
        return isBlank(code) || code.trim().matches("0+");
    }

    public static boolean isNumber(String s) {
        return s != null && NUMBER.matcher(s.trim()).matches();
    }

    /** A data-stream value that can be drawn: a number. */
    public static boolean isValidValue(String s) {
        return isNumber(s);
    }

    /** 17 characters, digits and capitals without I, O and Q. */
    public static boolean isValidVin(String vin) {
        return vin != null && VIN.matcher(vin.trim().toUpperCase()).matches();
    }

    /** The number, or 0 when s is not an integer. */
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Compares two versions such as "V10.05" and "V9.99" part by part as numbers. Letters are
     * dropped. Returns &gt;0 when a is newer, 0 when equal, &lt;0 when older.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = clean(a).split("\\.");
        String[] pb = clean(b).split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? toLong(pa[i]) : 0;
            long y = i < pb.length ? toLong(pb[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static String clean(String v) {
        return v == null ? "" : v.replaceAll("[^0-9.]", "");
    }

    private static long toLong(String s) {
        try {
            return s.isEmpty() ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** version is newer than other. */
    public static boolean isNewerVersion(String version, String other) {
        if (isEmpty(version)) return false;
        if (isEmpty(other)) return true;
        return compareVersion(version, other) > 0;
    }

    public static boolean isVersionNewer(String version, String other) {
        return isNewerVersion(version, other);
    }

    public static boolean isVersionHigher(String version, String other) {
        return isNewerVersion(version, other);
    }

    /** The local version is older than the newest one on the server: an update exists. */
    public static boolean hasUpdate(String localVersion, String maxVersion) {
        return !isEmpty(localVersion) && !isEmpty(maxVersion) && compareVersion(maxVersion, localVersion) > 0;
    }

    /** The local version is still served: it is not newer than the newest on the server. */
    public static boolean isVersionSupported(String localVersion, String maxVersion) {
        return !isEmpty(localVersion) && !isEmpty(maxVersion) && compareVersion(localVersion, maxVersion) <= 0;
    }

    /** Removes prefix (when name starts with it) and the part from the last separator on. */
    public static String trimFileName(String name, String prefix, String separator) {
        if (name == null) return "";
        String s = name;
        if (!TextUtils.isEmpty(prefix) && s.startsWith(prefix)) {
            s = s.substring(prefix.length());
        }
        int i = s.lastIndexOf(separator);
        if (i > 0) {
            s = s.substring(0, i);
        }
        return s;
    }

    /** Java-serialises obj to Base64 text. */
    public static String serialize(Object obj) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(obj);
        oos.close();
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    public static Object deserialize(String text) throws StreamCorruptedException, IOException, ClassNotFoundException {
        byte[] data = Base64.decode(text, Base64.NO_WRAP);
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
        try {
            return ois.readObject();
        } finally {
            ois.close();
        }
    }
}
