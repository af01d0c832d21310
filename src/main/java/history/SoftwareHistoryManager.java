package history;

import android.content.Context;

import app.carlist.CarIconManager;

import com.renvenix.diagnose.module.history.model.VehicleInfo;
import com.renvenix.diagnose.module.icon.CarIcon;

/**
 * Links a history vehicle to the row of its car software in the car software table.
 */
public class SoftwareHistoryManager {
    private static SoftwareHistoryManager instance;
    private final Context context;

    private SoftwareHistoryManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SoftwareHistoryManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoftwareHistoryManager(context);
        }
        return instance;
    }

    /**
     * The table id of the software the vehicle was diagnosed with; the vehicle's own id when the
     * software is no longer in the table.
     */
    public long getSoftwareTableId(VehicleInfo info) {
        CarIcon icon = CarIconManager.getInstance(context).getCarIcon(info.getSN(), info.getVehicleUID());
        if (icon != null && icon.getId() != null) {
            return icon.getId();
        }
        return info.getVehicleId();
    }
}
