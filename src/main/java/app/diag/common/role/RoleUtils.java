package app.diag.common.role;

import com.evratix.common.config.ApplicationConfig;
import com.renvenix.diagnose.utils.DeviceTypeUtils;

/**
 * The roles the pay page tests: what the device is sold as (its type, from DeviceTypeUtils) and whether
 * this build is the product shop.
 */
public final class RoleUtils {

    private RoleUtils() {
    }

    /** A safe device: its order is the one safe plan. */
    public static boolean isSafeOrder() {
        return DeviceTypeUtils.isSafeDevice();
    }

    /** A full-range device: its order is the full software package. */
    public static boolean isFullSoftPackage() {
        return DeviceTypeUtils.isFullRangeDevice();
    }

    /** The product shop (goods sold without a device serial): a build that is no diagnosis app. */
    public static boolean isProductShop() {
        return !ApplicationConfig.isDiag();
    }

    /** Checkout of the shop cart, which only the product shop has. */
    public static boolean isCartCheckout() {
        return isProductShop();
    }
}
