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
}
