/*
 * Holds fixed build settings: the build type, a disabled debug flag and a skin module name.
 */
package app.skin2;

public final class SkinConfig {

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;
    public static final String CARDVIEW_SKIN = "skin.support.cardview";

}
