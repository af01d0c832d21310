package com.renvenix.data.beans;

/**
 * The VIP state of a device. Callers only pass it on; none reads its members.
 */
public class VipStateBean {
}
