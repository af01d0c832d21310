package com.evratix.baseproject.base;

/**
 * Application-wide state of the battery-clamp test: which test ran in this session (battery
 * health, starting system, charging system). The battery screens set these flags as the tests
 * start, and the test home resets them when it opens.
 */
public class TSApplication {
    private static boolean mIsStartHealth;
    private static boolean mIsStartSystem;
    private static boolean mIsRecharged;

    public static boolean ismIsStartHealth() {
        return mIsStartHealth;
    }

    public static void setmIsStartHealth(boolean isStartHealth) {
        mIsStartHealth = isStartHealth;
    }

    public static void setmIsStartSystem(boolean isStartSystem) {
        mIsStartSystem = isStartSystem;
    }

    public static void setmIsRecharged(boolean isRecharged) {
        mIsRecharged = isRecharged;
    }
}
