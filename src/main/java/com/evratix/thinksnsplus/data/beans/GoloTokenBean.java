package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * A renewed session from the token refresh: the user's cc and the golo token that signs requests.
 */
public class GoloTokenBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cc;
    private String goloToken;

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
}
