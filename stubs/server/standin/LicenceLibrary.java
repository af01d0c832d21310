package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native licence library (libLICENSE.so, which the diagnosis software ships and
 * MakeLicense loads when first used): a Robolectric shadow, registered in robolectric.properties.
 * The library can't be loaded on this host, so the class loads without it; like the licence
 * server stand-in, it never makes a licence.
 */
@Implements(className = "com.mibevik.expedition.ndk.MakeLicense")
public class LicenceLibrary {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected boolean autoMakeLicense(String sn, String password) {
        return false;
    }
}
