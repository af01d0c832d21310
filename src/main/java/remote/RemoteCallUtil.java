package remote;

/**
 * The technician of the current remote diagnosis call: set when the call is paired, written into
 * the car record when the session is a remote one.
 */
public class RemoteCallUtil {
    public static String TECH_ID = "";
    public static String TECH_NAME = "";
    public static String TECH_ADVISE = "";
}
