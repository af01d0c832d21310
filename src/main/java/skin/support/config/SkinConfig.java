/*
 * Compile-time constants for the skin support code: a debug flag set to false, a package name
 * string and a build type string.
 */
package skin.support.config;

public final class SkinConfig {

  public static final boolean DEBUG_ENABLED = false;

  public static final String SKIN_PACKAGE = "skin.support.design";

  //release 或者debug
  public static final String BUILD_TYPE = "release";
}
