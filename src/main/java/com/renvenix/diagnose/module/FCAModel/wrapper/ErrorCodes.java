/*
 * Defines the module's error vocabulary: a default locale tag, lower-case string keys for each
 * validation failure, and numeric codes that pair with those keys by matching suffix, e.g.
 * ERR_VIN_REQUIRED "vin_required" with CODE_VIN_REQUIRED 107. All values are set once in the
 * static initializer. The fields are static but not final, so any code can overwrite them at run
 * time and every reader then sees the new value.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

public class ErrorCodes {
    /**
     * A locale tag in language-region form.
     */
    public static String DEFAULT_LOCALE;
    /**
     * 696 lies outside both the 101 to 122 validation range and the 301 to 406 service range.
     */
    public static int CODE_PROCESSING_FAILED;
    /**
     * Keys are compared as exact strings, so the mixed case in the username key must be kept as
     * written where it is matched.
     */
    public static String ERR_SAML_IS_WRONG;
    public static String ERR_SAML_NOT_VALID;
    public static String ERR_SAML_CANNOT_BE_VALIDATED;
    public static String ERR_USERNAME_NOT_VALID;
    public static String ERR_IAT_NOT_VALID;
    public static String ERR_EXP_NOT_VALID;
    public static String ERR_VIN_REQUIRED;
    public static String ERR_VIN_NOT_VALID;
    public static String ERR_SGW_VERSION_NOT_VALID;
    public static String ERR_SGW_VERSION_REQUIRED;
    public static String ERR_ECU_SN_REQUIRED;
    public static String ERR_ECU_SN_NOT_VALID;
    public static String ERR_CLIENT_REQUIRED;
    public static String ERR_CLIENT_INVALID;
    public static String ERR_DEALER_CODE_INVALID;
    public static String ERR_ECU_PROTOCOL_INVALID;
    public static String ERR_ECU_POLICY_INVALID;
    public static String ERR_TOOL_INVALID;
    public static String ERR_CLAIMED_ROLE_UNAVAILABLE;
    public static String ERR_SESSION_ID_NOT_VALID;
    /**
     * Three sentinel values: 999 for an unknown error, 0 as the default, and -1 for no error;
     * because ERROR_NONE is -1 rather than 0, a zero code means the default code, not the absence
     * of an error.
     */
    public static int ERROR_CODE_UNKNOWN;
    public static int ERROR_CODE_DEFAULT;
    public static int ERROR_NONE;
    /**
     * Validation codes span 101 to 122 but are neither contiguous nor in declaration order: 111 is
     * the ECU policy code, 113, 115 and 120 are not assigned, and the ECU serial and client codes
     * sit at 112, 121, 122 and 116.
     */
    public static int CODE_SAML_NOT_VALID;
    public static int CODE_SAML_IS_WRONG;
    public static int CODE_SAML_CANNOT_BE_VALIDATED;
    public static int CODE_USERNAME_NOT_VALID;
    public static int CODE_IAT_NOT_VALID;
    public static int CODE_EXP_NOT_VALID;
    public static int CODE_VIN_REQUIRED;
    public static int CODE_VIN_NOT_VALID;
    public static int CODE_SGW_VERSION_NOT_VALID;
    public static int CODE_SGW_VERSION_REQUIRED;
    public static int CODE_ECU_POLICY_INVALID;
    public static int CODE_ECU_SN_REQUIRED;
    public static int CODE_ECU_SN_NOT_VALID;
    public static int CODE_CLIENT_REQUIRED;
    public static int CODE_CLIENT_INVALID;
    public static int CODE_DEALER_CODE_INVALID;
    public static int CODE_ECU_PROTOCOL_INVALID;
    public static int CODE_TOOL_INVALID;
    public static int CODE_CLAIMED_ROLE_UNAVAILABLE;
    /**
     * Each service code equals the number in its name, e.g. CODE_SERVICE_ERROR_405 is 405.
     */
    public static int CODE_SERVICE_ERROR_301;
    public static int CODE_SERVICE_ERROR_302;
    public static int CODE_SERVICE_ERROR_303;
    public static int CODE_SERVICE_ERROR_405;
    public static int CODE_SERVICE_ERROR_406;
    
    static {
        // Runs once when the class is first used and assigns every field declared above, so no
        // reader sees the null or zero defaults unless a field is later overwritten.
        ErrorCodes.DEFAULT_LOCALE = "en-US";
        ErrorCodes.CODE_PROCESSING_FAILED = 696;
        ErrorCodes.ERR_SAML_NOT_VALID = "saml_not_valid";
        ErrorCodes.ERR_SAML_IS_WRONG = "saml_is_wrong";
        ErrorCodes.ERR_SAML_CANNOT_BE_VALIDATED = "saml_cannot_be_validated";
        ErrorCodes.ERR_USERNAME_NOT_VALID = "username_not_Valid";
        ErrorCodes.ERR_IAT_NOT_VALID = "iat_not_valid";
        ErrorCodes.ERR_EXP_NOT_VALID = "exp_not_valid";
        ErrorCodes.ERR_VIN_REQUIRED = "vin_required";
        ErrorCodes.ERR_VIN_NOT_VALID = "vin_not_valid";
        ErrorCodes.ERR_SGW_VERSION_NOT_VALID = "sgwversion_not_valid";
        ErrorCodes.ERR_SGW_VERSION_REQUIRED = "sgwversion_required";
        ErrorCodes.ERR_ECU_SN_REQUIRED = "ecusn_required";
        ErrorCodes.ERR_ECU_SN_NOT_VALID = "ecusn_notvalid";
        ErrorCodes.ERR_CLIENT_REQUIRED = "client_required";
        ErrorCodes.ERR_CLIENT_INVALID = "client_invalid";
        ErrorCodes.ERR_DEALER_CODE_INVALID = "dealercode_invalid";
        ErrorCodes.ERR_ECU_PROTOCOL_INVALID = "ecuprotocol_invalid";
        ErrorCodes.ERR_ECU_POLICY_INVALID = "ecupolicy_invalid";
        ErrorCodes.ERR_TOOL_INVALID = "tool_invalid";
        ErrorCodes.ERR_CLAIMED_ROLE_UNAVAILABLE = "claimed_role_notavailable";
        ErrorCodes.ERR_SESSION_ID_NOT_VALID = "session_id_notvalid";
        ErrorCodes.ERROR_CODE_UNKNOWN = 999;
        ErrorCodes.ERROR_CODE_DEFAULT = 0;
        ErrorCodes.ERROR_NONE = -1;
        ErrorCodes.CODE_SAML_NOT_VALID = 101;
        ErrorCodes.CODE_SAML_IS_WRONG = 102;
        ErrorCodes.CODE_SAML_CANNOT_BE_VALIDATED = 103;
        ErrorCodes.CODE_USERNAME_NOT_VALID = 104;
        ErrorCodes.CODE_IAT_NOT_VALID = 105;
        ErrorCodes.CODE_EXP_NOT_VALID = 106;
        ErrorCodes.CODE_VIN_REQUIRED = 107;
        ErrorCodes.CODE_VIN_NOT_VALID = 108;
        ErrorCodes.CODE_SGW_VERSION_NOT_VALID = 109;
        ErrorCodes.CODE_SGW_VERSION_REQUIRED = 110;
        // The serial-number pair is 112 and 121 and the client pair is 122 and 116, so a code
        // cannot be derived from its neighbour or its position in this list.
        ErrorCodes.CODE_ECU_SN_REQUIRED = 112;
        ErrorCodes.CODE_ECU_SN_NOT_VALID = 121;
        ErrorCodes.CODE_CLIENT_REQUIRED = 122;
        ErrorCodes.CODE_CLIENT_INVALID = 116;
        ErrorCodes.CODE_DEALER_CODE_INVALID = 117;
        ErrorCodes.CODE_ECU_PROTOCOL_INVALID = 118;
        ErrorCodes.CODE_ECU_POLICY_INVALID = 111;
        ErrorCodes.CODE_TOOL_INVALID = 119;
        ErrorCodes.CODE_CLAIMED_ROLE_UNAVAILABLE = 114;
        ErrorCodes.CODE_SERVICE_ERROR_301 = 301;
        ErrorCodes.CODE_SERVICE_ERROR_302 = 302;
        ErrorCodes.CODE_SERVICE_ERROR_303 = 303;
        ErrorCodes.CODE_SERVICE_ERROR_405 = 405;
        ErrorCodes.CODE_SERVICE_ERROR_406 = 406;
    }
}
