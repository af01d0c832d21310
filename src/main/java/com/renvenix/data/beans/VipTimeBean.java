package com.renvenix.data.beans;

/**
 * A device's VIP expiry time.
 */
public class VipTimeBean {
    private long expiration_time;

    public long getExpiration_time() {
        return expiration_time;
    }
}
