package ui.constants;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.cydatra.videotrimmerlibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "diag";
}
