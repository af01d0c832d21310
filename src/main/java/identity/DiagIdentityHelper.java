package identity;

/**
 * The identity a diagnosis runs under when no remote session holds it: the local user (0; a remote
 * technician is 1, see DiagnoseConstants.DIAG_IDENTITY).
 */
public class DiagIdentityHelper {
    public static final int LOCAL_USER = 0;

    public static int getIdentity() {
        return LOCAL_USER;
    }
}
