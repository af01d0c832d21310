/*
 * Constants for the skin support: plugin tag, build type and debug switch.
 */
package skin;

public final class SkinConfig {
    public final static String SKIN_PLUGIN_TAG = "skin.support";


    public final static String BUILD_TYPE = "release";


    /**
     * debug 模式
     */
    public final static boolean DEBUG = false;
}
