package report;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Number and date text of the battery-test screens and reports.
 */
public class ReportUtils {

    /** Two decimals, rounded half up: 12.345 gives "12.35". */
    public static String keepTwoDecimal(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A voltage for display, two decimals. */
    public static String formatDouble(double value) {
        return keepTwoDecimal(value);
    }

    /** A test time (epoch millis) as "yyyy-MM-dd HH:mm:ss". */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
