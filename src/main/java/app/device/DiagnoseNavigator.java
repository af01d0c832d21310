/*
 * Contract for launching software selection, checking Bluetooth binding, resetting and looking up
 * car icons.
 */
package app.device;

import com.renvenix.diagnose.module.icon.CarIcon;

public interface DiagnoseNavigator {
    void launchSelnoNo(String softPackageId, int requestCode);
    boolean isBluetoothBound();
    void reset();
    CarIcon getCarIcon(String softPackageID);
}
