package com.renvenix.data.beans;

/**
 * The VIP state of a device: its membership expiry (as VipTimeBean) and the subscription type; type 1 has no
 * expiry (the Me tab then shows "no expiration" and no renew button).
 */
public class VipStateBean extends VipTimeBean {
    private int type;

    public int getType() {
        return type;
    }
}
