package buildinfo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "wcy.com.overscrolllib";
  public static final String BUILD_TYPE = "release";
}
