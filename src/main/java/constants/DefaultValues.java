/*
 * Defines a single public integer constant equal to zero.
 */
package constants;

public class DefaultValues {
    public static final int ZERO = 0;
}
