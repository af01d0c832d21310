/*
 * Stand-in for the QQ login SDK's token holder (the UMeng/QQ SDK is not served): keeps the app id,
 * the access token with its expiry and the open id in memory.
 */
package qqauth;

public class TokenStore {
    private final String appId;
    private String accessToken;
    private long expiresAt;
    private String openId;

    public TokenStore(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** expiresIn is in seconds from now, as the QQ SDK takes it ("0": already expired). */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }
}
