package permissionrequest;

/**
 * The answer to a permission request: whether everything asked for was granted, and whether the
 * system would explain a refused permission (false once the user chose "don't ask again").
 */
public class PermissionResult {
    public final boolean granted;
    public final boolean shouldShowRationale;

    public PermissionResult(boolean granted, boolean shouldShowRationale) {
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
