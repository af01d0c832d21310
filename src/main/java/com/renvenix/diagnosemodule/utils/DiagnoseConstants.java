package com.renvenix.diagnosemodule.utils;

import java.util.Locale;

/**
 * The state of the running diagnosis, shared by the diagnosis screens: the vehicle being
 * diagnosed, the input mode, refresh flags and the device link.
 */
public class DiagnoseConstants {
    public static final String UI_TYPE_DATA_STREAM_ALL_INFO_NEW = "UI_TYPE_DATA_STREAM_ALL_INFO_NEW";
    public static final String UI_TYPE_DATA_STREAM_SELECT_NEW = "UI_TYPE_DATA_STREAM_SELECT_NEW";
    /** Data-stream items shown on one page. */
    public static final int DATASTREAM_PAGE = 8;

    public static String APP_VEHICLE_VERSION_PATH = "";
    public static String DIAGNOSE_LIB_PATH = "";
    public static String DIAGNOSE_LANGUAGE = "";
    public static Locale LOCAL_LANGUAGE = Locale.getDefault();
    public static String DIAGNOSE_CURRENT_PATH = "";
    public static String DIAG_INPUT_TYPE = "";
    public static String DIAG_AutoSearchSetArgs = "";
    public static String DIAG_ODO_DATA = "";

    public static String VIN_CODE = "";
    public static String LICENSEPLATE = "";
    public static String LICENSEPLATE_PIC_PATH = "";
    public static String CAR_VENDER = "";
    public static String MARKET_CAR_MODEL = "";
    public static String RECORD_AutoEntranceID = "";
    public static String RECORD_YEAR = "";
    public static String RECORD_MODEL = "";
    public static String RECORD_TRANS = "";
    public static String RECORD_DISPLACEMENT = "";
    public static String RECORD_CVN = "";
    public static String RECORD_ENGINESPEED = "";
    public static String MAINTENANCE_SOFT_PACKAGE_ID = "";
    public static String RESET_PACKAGE_ID = "";
    public static String CurrentVehicleVoltage = "";
    public static String CurrentOBD_CFG_VIN = "";
    public static String CurrentOBD_CFG_Version = "";
    public static String CurrentDEVICE_DISTRICT = "0";

    /** Whether the diagnosis device is connected. */
    public static boolean driviceConnStatus = false;
    public static boolean deviceFrkReconnect = false;
    public static boolean IS_RESET = false;
    public static boolean IS_MAINTENANCE_DIAGNOSE = false;
    public static boolean IS_MAINTENANCE_SEND = false;
    public static boolean IS_SET_NO_DTC = false;
    public static boolean IS_SYS_QUICKTEST_SHOW_PROCESS = false;
    public static boolean IS_Diglog_bottom = false;
    public static boolean FAULTCODE_REFRESH = false;
    public static boolean SPECIAFUNCTIONCODE_REFRESH = false;
    public static boolean DATASTREAM_REFRESH_CONTROL = false;
    public static int DATASTREAM_REFRESH_INTERVAL = 0;
    public static boolean isDiagInputHEX = false;
    public static boolean isDiagInputVIN = false;
    public static boolean isDiagInputDiaglog2UI = false;
    public static boolean isStudyDiag = false;
    public static boolean isAutoDiagnose = false;
    public static boolean isCloudDiagnose = false;

    /** Who runs the diagnosis: 0 the local user, 1 a remote technician. */
    public static int DIAG_IDENTITY = 0;

    public static void setDiagIdentity(int identity) {
        DIAG_IDENTITY = identity;
    }

    public static void setDatastream_refresh_control(boolean enabled, int interval) {
        DATASTREAM_REFRESH_CONTROL = enabled;
        DATASTREAM_REFRESH_INTERVAL = interval;
    }

    /**
     * Forgets the vehicle and the session flags of the last diagnosis.
     */
    public static void ResetAllDiagnoseConstantsData() {
        DIAGNOSE_CURRENT_PATH = "";
        DIAG_INPUT_TYPE = "";
        DIAG_AutoSearchSetArgs = "";
        DIAG_ODO_DATA = "";
        VIN_CODE = "";
        LICENSEPLATE = "";
        LICENSEPLATE_PIC_PATH = "";
        CAR_VENDER = "";
        MARKET_CAR_MODEL = "";
        RECORD_AutoEntranceID = "";
        RECORD_YEAR = "";
        RECORD_MODEL = "";
        RECORD_TRANS = "";
        RECORD_DISPLACEMENT = "";
        RECORD_CVN = "";
        RECORD_ENGINESPEED = "";
        MAINTENANCE_SOFT_PACKAGE_ID = "";
        RESET_PACKAGE_ID = "";
        IS_RESET = false;
        IS_MAINTENANCE_DIAGNOSE = false;
        IS_MAINTENANCE_SEND = false;
        IS_SET_NO_DTC = false;
        IS_Diglog_bottom = false;
        FAULTCODE_REFRESH = false;
        SPECIAFUNCTIONCODE_REFRESH = false;
        DATASTREAM_REFRESH_CONTROL = false;
        isDiagInputHEX = false;
        isDiagInputVIN = false;
        isDiagInputDiaglog2UI = false;
        isStudyDiag = false;
        isAutoDiagnose = false;
        isCloudDiagnose = false;
    }
}
