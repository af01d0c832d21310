/*
 * Stand-in for the QQ login SDK's error answer (the UMeng/QQ SDK is not served): a code, a message
 * and a detail.
 */
package qqauth;

public class AuthResponse {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public AuthResponse(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
