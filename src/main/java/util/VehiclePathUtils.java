package util;

import android.content.Context;

import java.io.File;

import app.diagnose.config.StoragePaths;

/**
 * Where a car software of a device is installed.
 */
public class VehiclePathUtils {

    /** &lt;root&gt;/&lt;serial&gt;/Diagnostic/Vehicles/&lt;softPackageId&gt;. */
    public static String getVehiclePath(Context context, String serialNo, String softPackageId) {
        return StoragePaths.getDiagnosePath(serialNo, false) + File.separator + softPackageId;
    }
}
