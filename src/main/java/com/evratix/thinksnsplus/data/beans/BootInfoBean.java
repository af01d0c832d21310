package com.evratix.thinksnsplus.data.beans;

/**
 * The boot information sent as the upload body. No caller builds or reads one yet.
 */
public class BootInfoBean {
}
