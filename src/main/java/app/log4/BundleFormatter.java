/*
 * Turns a Bundle into a string by delegating to DebugDump.formatBundle.
 */
package app.log4;

import android.os.Bundle;

import debug.DebugDump;

public class BundleFormatter implements Formatter2<Bundle> {

    @Override public String format(Bundle bundle) {
       return DebugDump.formatBundle(bundle);
    }
}
