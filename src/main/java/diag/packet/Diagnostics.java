package diag.packet;

/**
 * State of the remote diagnosis link shared by the diagnose screen and the remote manager.
 */
public class Diagnostics {
    /** A remote (web) diagnosis session is running, so the diagnose path goes to the socket. */
    public static boolean remoteActive;

    /** Called before each (re)connect: no remote session runs until one is set up again. */
    public static void reset() {
        remoteActive = false;
    }
}
