package config2;

/**
 * This class includes the changing config options of this library.
 */
public final class BaseLibConfig {

    /**
     * Base package name.
     */
    public static final String LIB_PACKAGE = "com.renvenix.baselib";

    /**
     * Switch for debug mode.
     */
    public static final boolean DEBUG = false;

    /**
     * Build type.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * These are compile-time constants, so readers inline them and must be recompiled after a
     * change.
     */
    public static final String DIAG_TAG = "diag";
}
