package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Part of the native licence library's stand-in (see LicenceLibrary): the software download page
 * (DiagSelnoNoActvitiy) loads libLICENSE when its class loads, which can't be done on this host. This
 * Robolectric shadow, registered in robolectric.properties, lets the class load without it (an activity's
 * shadow extends Robolectric's ShadowActivity).
 */
@Implements(className = "com.renvenix.diagnose.Activity.downloadsoft.DiagSelnoNoActvitiy")
public class LicenceLibraryLoad extends ShadowActivity {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
