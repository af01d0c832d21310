/*
 * Maps integer token status codes 0 to 4 to named constants, each with a display name, and offers
 * a lookup that turns any integer into one of them.
 */
package diagnostic.online.enums;

public enum CcTokenStatusEnum {

    /**
     * Available. Token is available.
     */
    AVAILABLE(0, "Available"),
    /**
     * Deleted. Token was deleted.
     */
    DELETED(1, "Deleted"),
    /**
     * Logout. Token was logout.
     */
    LOGOUT(2, "Logout"),
    /**
     * Unavailable. Token is unavailable.
     */
    UNAVAILABLE(3, "Unavailable"),
    /**
     * Unknown. The status is unknown.
     */
    UNKNOWN(4, "Unknown");

    private int ccTokenStatus;
    private String name;

    CcTokenStatusEnum(int ccTokenStatus, String name) {
        this.ccTokenStatus = ccTokenStatus;
        this.name = name;
    }

    public int getCcTokenStatus() {
        return ccTokenStatus;
    }

    public String getName() {
        return name;
    }

    /**
     * Builds a new array in declaration order on each call, so a caller may change it without
     * affecting other callers.
     */
    public static CcTokenStatusEnum[] getAll() {
        return new CcTokenStatusEnum[]{AVAILABLE, DELETED, LOGOUT, UNAVAILABLE, UNKNOWN};
    }

    /**
     * Codes below 0 or above 3 return UNKNOWN at the range check, so 4 reaches UNKNOWN there
     * rather than through the loop; a code of 2 passes the check and the loop returns LOGOUT.
     */
    public static CcTokenStatusEnum toCcTokenStatusEnum(int status) {
        if (status < 0 || status >= 4) {
            return UNKNOWN;
        }

        for (CcTokenStatusEnum ctse : CcTokenStatusEnum.values()) {
            if (ctse.getCcTokenStatus() == status) {
                return ctse;
            }
        }
        return UNKNOWN;
    }

}
