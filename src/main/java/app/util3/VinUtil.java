package app.util3;

import app.logging.LogFactory;
import app.logging.Logger;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class VinUtil {

    public static final String TAG = "x0";
    public static final Logger LOG = LogFactory.getLog(VinUtil.class.getName());

    /** VIN year characters in cycle order. */
    public static final char[] CHARS = new char[] { '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J',
            'K', 'L', 'M', 'N', 'P', 'R', 'S', 'T', 'V', 'W', 'X', 'Y' };
    /**
     * String form used to look up the index of a year character.
     */
    public static final String CHAR_STRING = new String(CHARS);

    /**
     * Fixed once when the class loads, as the current year plus two.
     */
    public static final int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 2;

    public static final Map<Character, Integer> yearByChar = new HashMap<Character, Integer>();

    // each year character maps to its first year, starting at 1971
    static {
        // '1' maps to 1971 and 'Y' to 2000; for example, 'A' at index 9 maps to 1980.
        for (int i = 0, year = 1971; i < CHARS.length; i++, year++) {
            yearByChar.put(CHARS[i], Integer.valueOf(year));
        }
    }

    /**
     * Returns the first eight VIN characters followed by the tenth, or an empty string on failure.
     */
    public static String stripCheckDigit(String vin) {
        try {
            // Keeps characters 0-7 and 9, dropping index 8. A null value or one shorter than 10
            // characters is logged and gives "".
            return (new StringBuilder(String.valueOf(vin.substring(0, 8)))).append(vin.substring(9, 10)).toString();
        } catch (Exception e) {
            LOG.fatal((new StringBuilder(String.valueOf(TAG)))
                    .append(".getVin079(String vin) vin=").append(vin).toString(), e);
            return "";
        }
    }

    /**
     * Shifts the year character of the VIN (or of a single character) by the given number of years
     * within the 30-year cycle.
     */
    public static char yearCode(String vin, int age) {
        // A one-character string is itself the year character; otherwise index 9 is read.
        char charCode = vin.charAt(vin.length() == 1 ? 0 : 9);
        int i = CHAR_STRING.indexOf(charCode);
        if (i <= -1) {
            throw new IllegalArgumentException((new StringBuilder("vin annual char error: vin.chatAt(9)="))
                    .append(charCode).toString());
        }
        // Age may be negative. For example, 'A' (index 9) with age -12 gives -3, which moves to 27
        // ('W'), and 'Y' with age 1 wraps to '1'.
        int nextAge = (i + age % 30) % 30;
        if (nextAge < 0) {
            nextAge += 30;
        }

        return CHARS[nextAge];
    }

    /**
     * Returns the latest year in the character's 30-year cycle that is not beyond maxYear, or 0
     * for an unknown character. For example, 'A' with maxYear 2026 gives 2010, since 2040 is too
     * late.
     */
    public static int decodeYear(char vin) {
        Integer year = yearByChar.get(vin);
        System.out.println("value=" + year);
        int result = 0;
        if (year != null) {
            while (year != null) {
                int absoluteYear = year;
                year = absoluteYear + yearByChar.size();
                if (absoluteYear > maxYear) {
                    return result;
                } else
                    result = absoluteYear;
            }
            return result;
        } else {

            return 0;
        }
    }
}
