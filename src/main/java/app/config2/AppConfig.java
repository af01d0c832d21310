/*
 * Build-time constants for a release build of the diag flavor, with debug switched off.
 */
package app.config2;

public final class AppConfig {
  public static final String PACKAGE_NAME = "com.renvenix.bluetooth";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "diag";
}
