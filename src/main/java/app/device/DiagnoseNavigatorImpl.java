/*
 * Sends a chosen diagnostic software id either to a software-selection screen, when its files are
 * missing, or to the diagnosis screen, when they are present. A download is needed when
 * DeviceUtils2 reports the soft as not installed or when the icon's vehicle file is absent.
 * hasDownloadedChild extends that test to CarSoftManager's function icons for soft type 2.
 * Bluetooth binding is judged from stored preferences. openDiagnose also keeps a per-serial
 * recent-car list in shared preferences.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSelnoNoActvitiy;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.evratix.baseproject.utils.CollectionUtils;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.utils.SharePreferenceUtils;

import app.carlist.CarIconManager;
import app.diag.CarSoftManager;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;
import app.diagnose.ui.DiagnoseManager;
import prefs.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class DiagnoseNavigatorImpl implements DiagnoseNavigator {

    /**
     * Set by navigate and openAutoSearch. launchSelnoNo, openTcarHome, openObd2Diagnose and
     * openDiagnose all start through this field, so one of those two setters must run first.
     */
    public Activity activity;

    /**
     * Static, so every instance of this class shares it once getInstance has filled it.
     */
    public static DiagnoseManager instance;
    /**
     * Creates the DiagnoseManager on the first call and returns that same object afterwards.
     */
    public static DiagnoseManager getInstance() {
        if (instance == null) {
            instance = new DiagnoseManager();
        }
        return instance;
    }

    /**
     * Opens the software selection screen for the id; its result comes back to activity under
     * requestCode.
     */
    @Override
    public void launchSelnoNo(String softPackageId, int requestCode) {
        Intent intent = new Intent(activity, DiagSelnoNoActvitiy.class);
        intent.putExtra("softPackageID", softPackageId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开蓝牙连接。
     */
    public static void startBluetoothActivity(Context activity) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity, as
        // Android requires for such starts.
        Intent intent = new Intent(activity, BluetoothActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public boolean isBluetoothBound() {
        String serial = PreferenceHelper.getInstance(BaseApplication.getContext()).getString("serialNo");
        String bluetoothName = PreferenceHelper.getInstance(BaseApplication.getContext()).getString("bluetooth_name");
        String bluetoothAddress = PreferenceHelper.getInstance(BaseApplication.getContext()).getString("bluetooth_address");
        // Bound means a serial is stored, a name and an address are stored, and the name equals
        // the serial ignoring case: serial ABC1 with name abc1 returns true. A stored serial with
        // a mismatch or a blank field opens BluetoothActivity and returns false. No stored serial
        // returns false without opening anything.
        if (!StringUtils2.isEmpty(serial)) {
            if (!StringUtils2.isEmpty(bluetoothName) && !StringUtils2.isEmpty(bluetoothAddress)
                    && (bluetoothName.equalsIgnoreCase(serial))) {
                return true;
            } else {
                startBluetoothActivity(activity);
                return false;
            }
        }
        return false;
    }

    @Override
    public void reset() {

    }

    @Override
    public CarIcon getCarIcon(String softPackageID) {
        return CarIconManager.getInstance(BaseApplication.getContext()).getIcon(softPackageID);
    }

    public void clearNavigation() {
    }

    public void openTcarHome() {
        DiagnoseManager.getInstance().startDiag(activity);
    }

    /**
     * True when the soft is not installed, or when an icon is given but its vehicle path file is
     * absent; with a null icon only the install check counts.
     */
    public boolean needsDownload(Activity activity, CarIcon carIcon, String softPackageID) {
        return !DeviceUtils2.isSoftInstalled(activity, softPackageID)
                || (carIcon != null && !new File(carIcon.getVehiclePath()).exists());
    }

    /**
     * Same check, with the icon fetched by getCarIcon.
     */
    public final boolean needsDownloadFor(Activity activity, String softPackageID) {
        CarIcon carIcon = getCarIcon(softPackageID);
        return needsDownload(activity, carIcon, softPackageID);
    }

    public boolean hasDownloadedChild(Activity activity, String softPackageID) {
        boolean ret = false;
        CarIcon carIcon = getCarIcon(softPackageID);
        // Only soft type "2" is examined; any other type returns false. True means the icon
        // itself, or one of CarSoftManager's functionIcons, still needs a download. An id with
        // no icon returns false.
        if (carIcon != null && "2".equals(carIcon.getSoftType())) {
            // The icon is checked against its own package id, not the softPackageID argument.
            if (needsDownload(activity, carIcon, carIcon.getSoftPackageId())) {
                ret = true;
            } else {
                if (!CollectionUtils.isEmpty(CarSoftManager.getInstance().functionIcons)) {
                    // Stops at the first function icon that needs a download.
                    for (CarIcon subCarIcon : CarSoftManager.getInstance().functionIcons) {
                        if (needsDownload(activity, subCarIcon, subCarIcon.getSoftPackageId())) {
                            ret = true;
                            break;
                        }
                    }
                }
            }

        }

        return ret;
    }

    /**
     * Uses "0" as the car name, which openDiagnose puts in the bundle as model.
     */
    public void navigateTo(Activity activity, String softPackageID) {
        navigate(activity, softPackageID, "0");
    }

    public void navigate(Activity activity, String softPackageId, String carName) {
        this.activity = activity;
        // Matching is case-insensitive here, unlike openDiagnose's TPMS and RESET tests, and a
        // null id throws NullPointerException. Every branch sends a missing download to
        // launchSelnoNo with the same request code.
        if (softPackageId.equalsIgnoreCase("AUTOSEARCH")) {

            if (needsDownloadFor(activity, softPackageId)) {
                launchSelnoNo(softPackageId, 10003);
            } else {
                openTcarHome();
            }
        } else if (softPackageId.equalsIgnoreCase("EOBD2")
                || softPackageId.equalsIgnoreCase("EOBD")) {
            if (needsDownloadFor(activity, softPackageId)) {
                launchSelnoNo(softPackageId, 10003);
            } else {
                // Both EOBD2 and EOBD lead here, and openObd2Diagnose always passes EOBD2 as the
                // soft id.
                openObd2Diagnose();
            }
        } else {
            if (needsDownloadFor(activity, softPackageId)) {
                launchSelnoNo(softPackageId, 10003);
            } else {
                // Even with the main software present, a pending function-icon download for soft
                // type 2 sends the user to selection instead of diagnosis.
                if (hasDownloadedChild(activity, softPackageId)) {
                    launchSelnoNo(softPackageId, 10003);
                } else {
                    openDiagnose(activity, softPackageId, carName);
                }
            }
        }
    }

    public void openAutoSearch(Activity context) {
        this.activity = context;
        openTcarHome();
    }

    /**
     * The Intent, the serial lookup and the start use the activity field; only the recent-list
     * read and save use the context parameter.
     */
    public void openDiagnose(Activity context, String softPackageID, String carName) {
        Intent diagIntent = new Intent(activity, DiagnoseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("diagnose_id", "car_diag");
        bundle.putString("model", carName);
        bundle.putString("soft_p_id", softPackageID);
        diagIntent.putExtra("soft_data", bundle);
        String serialNo = PreferenceHelper.getInstance(activity).getString("serialNo");
        // TPMS, as an exact match, and any id containing RESET skip the recent-car list; both
        // tests are case-sensitive, and the diagnosis screen opens either way.
        if (!softPackageID.equals("TPMS") && !softPackageID.contains("RESET")) {
            CarIcon carIcon = CarIconManager.getInstance(activity).findCarIcon(serialNo, softPackageID);
            // The list is stored per device under the serial number followed by
            // _sharepreference_recent_car.
            List<CarIcon> recentCarIcons = (List<CarIcon>) SharePreferenceUtils.getObject(context, serialNo + "_sharepreference_recent_car");
            if (recentCarIcons == null) {
                recentCarIcons = new ArrayList<>();
            }
            // put the car first, then drop later duplicates keeping order
            recentCarIcons.add(0, carIcon);
            // Deduplication follows CarIcon's equals and hashCode: with stored [B, A, C] and A
            // chosen, the list becomes [A, B, A, C], then [A, B, C].
            LinkedHashSet h = new LinkedHashSet(recentCarIcons);
            recentCarIcons.clear();
            recentCarIcons.addAll(h);
            SharePreferenceUtils.saveObject(context, serialNo + "_sharepreference_recent_car", recentCarIcons);
        }
        activity.startActivity(diagIntent);
    }

    /**
     * Opens the diagnosis screen with fixed OBD values, independent of which id navigate received.
     */
    public void openObd2Diagnose() {
        Intent diagIntent = new Intent(activity, DiagnoseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("diagnose_id", "evtavo_obd");
        bundle.putString("diag_model", "0");
        bundle.putString("soft_p_id", "EOBD2");
        diagIntent.putExtra("soft_data", bundle);
        activity.startActivity(diagIntent);
    }

}
