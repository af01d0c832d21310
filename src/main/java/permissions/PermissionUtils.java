/*
 * Declares an empty final class with no fields and no methods.
 */
package permissions;

public final class PermissionUtils {
}
