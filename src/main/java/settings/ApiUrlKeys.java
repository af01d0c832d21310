package settings;

/**
 * Names under which the service addresses are kept in the configuration table
 * (ConfigDbManager.getValue). Subclasses add their own keys.
 */
public class ApiUrlKeys {
    public static final String PRODUCT_SERVICE_KEY = "product_service";
    public static final String USER_ORDER_SERVICE = "user_order_service";
    public static final String DIAG_SOFT_SERVICE = "diag_soft_service";
    public static final String PAD_DIAG_SOFT_SERVICE = "pad_diag_soft_service";
    public static final String DOC_DOWNLOAD = "doc_download";
    public static final String DOWNLOAD_URL_KEY = "download_url";
    public static final String BREAKPOINT_DOWNLOAD_URL_KEY = "breakpoint_download_url";
    public static final String UPLOAD_USER_SELECT_VEHICLE = "upload_user_select_vehicle";
    public static final String GET_AUTO_CODE_BY_VIN = "get_auto_code_by_vin";
    public static final String GET_AUTO_ENTRANCE_ID_BY_VIN = "get_auto_entrance_id_by_vin";
    public static final String REMOTE_DOMAIN_CONFIG = "remote_domain_config";
    public static final String REMOTE_URL = "remote_url";
    public static final String REMOTE_URL_BRANDED = "remote_url_branded";
    public static final String REMOTE_SERVICE_INFO = "remote_service_info";
    public static final String SYS_USER_SERVICE = "sys_user_service";
}
