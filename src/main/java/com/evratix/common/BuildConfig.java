package com.evratix.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.evratix.common";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "diag";
    public static final String APP_ID ="9053";
    public static final boolean USE_LOG = false;
    public static final boolean USE_DOMAIN_SWITCH = false;
    public static final boolean USE_CANARY = false;
    public static final boolean USE_TOLL = true;
    public static final boolean USE_MUSIC = true;
    public static final boolean USE_LOCAL_USER = true;
    public static final boolean USE_ADVERT = true;
}
