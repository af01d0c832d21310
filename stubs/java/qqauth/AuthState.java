/*
 * Stand-in for the QQ login SDK's shared login state (the UMeng/QQ SDK is not served).
 */
package qqauth;

public class AuthState {
    /** True while a login hand-over to QQ is running. */
    public static boolean inProgress;
}
