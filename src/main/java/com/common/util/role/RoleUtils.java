package com.common.util.role;

import com.evratix.common.config.ApplicationConfig;
import com.renvenix.diagnose.utils.DeviceTypeUtils;

/**
 * Whether the order pages hide the vehicle (VIN) of an order: only the driver role buys diagnosis per vehicle,
 * so other device roles, and the mini app variant (whose orders are per software, see MyOrderDetailMiniActivity),
 * show the order's make instead.
 */
public class RoleUtils {

    private RoleUtils() {
    }

    /** The selected device's role buys per make, not per vehicle (not a driver serial). */
    public static boolean isVinHiddenRole() {
        return !DeviceTypeUtils.isDriverSerial();
    }

    /** The app variant's orders are per software (the mini variant). */
    public static boolean isVinHiddenVariant() {
        return ApplicationConfig.isSmartDiagMini();
    }
}
