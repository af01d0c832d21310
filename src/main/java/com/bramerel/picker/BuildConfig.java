package com.bramerel.picker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bramerel.picker";
  public static final String BUILD_TYPE = "release";
}
