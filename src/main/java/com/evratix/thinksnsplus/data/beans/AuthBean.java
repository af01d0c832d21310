package com.evratix.thinksnsplus.data.beans;

import com.evratix.baseproject.cache.CacheBean;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in session: the tokens the server hands out at login and the user they belong to.
 * Kept in memory by AppApplication and saved under the "authBean" preference, so it outlives a
 * restart. AuthBeanNew.kt is the older, read-only form of this bean.
 */
public class AuthBean extends CacheBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String access_token;
    private String token;
    private String device_token;
    private String cc;
    private String goloToken;
    private String token_type;
    private long user_id;
    private UserInfoBean user;
    private long token_request_time;
    private boolean refresh_token_is_expired;
    /** What the signed-in user may do (the user API's abilities). */
    private List<String> userPermissions;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /** The token sent with requests: the "token" field, else the access token. */
    public String getToken() {
        return token != null ? token : access_token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getGoloToken() {
        return goloToken;
    }

    public void setGoloToken(String goloToken) {
        this.goloToken = goloToken;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    /** The user's id: from the user when one is attached, else the id the login answer gave. */
    public long getUser_id() {
        return user != null && user.getUser_id() != null ? user.getUser_id() : user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public long getToken_request_time() {
        return token_request_time;
    }

    public void setToken_request_time(long token_request_time) {
        this.token_request_time = token_request_time;
    }

    public boolean getRefresh_token_is_expired() {
        return refresh_token_is_expired;
    }

    public void setRefresh_token_is_expired(boolean refresh_token_is_expired) {
        this.refresh_token_is_expired = refresh_token_is_expired;
    }

    public List<String> getUserPermissions() {
        return userPermissions;
    }

    public void setUserPermissions(List<String> userPermissions) {
        this.userPermissions = userPermissions;
    }

    @Override
    public String toString() {
        return "AuthBean{user_id=" + getUser_id() + ", cc='" + cc + "', token_type='" + token_type + "'}";
    }
}
