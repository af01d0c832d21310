/*
 * Collects the event keys for statistics as string constants, grouped by app area: message center,
 * ads, home, sn and license, OBD functions and diagnosis, report upload, store, community, me,
 * tools and bluetooth. There is no state or logic; each field is a compile-time constant, so Java
 * copies its text into every class that reads it, and a changed value reaches those classes only
 * once they are recompiled. Any comparison or storage uses the value, not the field name, and
 * several values begin with another key's full value.
 */
package com.evratix.baseproject.statistics;

/**
 * The class declares only static fields and the implicit no-argument constructor, so an instance
 * carries nothing; read the constants through the class name.
 */
public class Statistics {
    /**
     * These first ten values lack the key_ prefix that most later keys carry, so a filter on that
     * prefix misses them.
     */
    public static final String COMMAND_ERROR = "command_error";
    public static final String FIX_COMMAND_ERROR = "fix_command_error";
    public static final String GET_SN_FAILED = "get_sn_failed";
    public static final String FIX_FIRMWARE_FAIL = "fix_firmware_fail";
    public static final String THINK_EASY = "think_easy";
    public static final String LOGGING_FAIL = "logging_fail";
    public static final String MAKE_ORDER_NEW = "make_order_new";
    public static final String XIAWEIJI_VERSION = "xiaweiji_version";
    public static final String IM_LOGGING_FAIL = "im_logging_fail";
    public static final String IM_CONFLICT = "im_conflict";

    /**
     * The value begins with KEY_USER_DEVICES's text, so a prefix match on that key also picks this
     * one up.
     */
    public static final String KEY_USER_DEVICES_TYPE = "key_user_devices_type"; // 用户绑定的设备类型
    public static final String KEY_VIN_FAILED = "key_vin_failed"; //获取vin失败
    public static final String KEY_DOWNLOAD_SIZE_FAILED = "key_download_size_failed"; //下载存储大小失败

    /**
     * Message-center keys; all ten values differ, so each click type is counted under its own
     * text.
     */
    public static final String KEY_MESSAGE_NOTICE_CLICK="key_message_notice_click"; // 通知
    public static final String KEY_MESSAGE_IM_CLICK = "key_message_im_click"; // im
    /**
     * The value is key_message_comments_me, which starts with KEY_MESSAGE_COMMENTS's value, so a
     * prefix match on the comments key also counts this one; compare whole strings to keep them
     * apart.
     */
    public static final String KEY_MESSAGE_ME="key_message_comments_me"; // comments
    public static final String KEY_MESSAGE_LIKES="key_message_likes"; // likes
    public static final String KEY_MESSAGE_COMMENTS="key_message_comments"; // commonts
    public static final String KEY_MESSAGE_MESSAGE="key_message_message"; // message
    public static final String KEY_MESSAGE_HELP="key_message_help"; // help
    public static final String KEY_MESSAGE_CLICK="key_message_click"; // click message
    public static final String KEY_MESSAGE_INTERACTIVE_CLICK="key_message_interactive_click"; // click 互动消息
    public static final String KEY_MESSAGE_NOTICE_LIST_CLICK="key_message_notice_list_click"; //点击通知

    public static final String KEY_SHOP_AD="key_shop_ad"; // shop广告点击
    /**
     * The field name is mixed case, but the value is lowercase like the rest of the group.
     */
    public static final String KEY_SHOP_DIALOG_Ad="key_shop_dialog_ad"; // shop 弹窗广告
    public static final String KEY_ACTIVITY_AD="key_activity_ad";
    public static final String KEY_TCODE_AD="key_tcode_ad"; // Tcode广告点击
    public static final String KEY_LAUNCH_AD="key_launch_ad"; // 启动广告点击

    //Home
    public static final String KEY_HOME_CLICK="key_home_click" ; // Home 点击
    /**
     * Each home sub-key starts with KEY_HOME_CLICK's full value, so a prefix match on the home
     * click key also takes in the advert, reset and bluetooth keys.
     */
    public static final String KEY_HOME_CLICK_ADVERT ="key_home_click_advert" ; //广告栏
    public static final String KEY_HOME_CLICK_RESET ="key_home_click_reset" ; //Reset
    public static final String KEY_HOME_CLICK_BLUETOOTH ="key_home_click_bluetooth" ; //蓝牙
    /**
     * The value keeps an upper-case IM while the other home values are lowercase; string equality
     * is case-sensitive, so it must be matched exactly as written.
     */
    public static final String KEY_HOME_IM_CLICK = "key_home_IM_click" ;



//    sn
    public static final String KEY_GPT_CLICK = "key_gpt_click" ; //gpt 点击
    public static final String KEY_FCA_CLICK = "key_fca_click" ; //fca点击
    public static final String KEY_FCA_BUY = "key_fca_buy" ; //fca 购买
    public static final String KEY_START_ID = "key_start_id" ; // snid 请求值
    public static final String KEY_CURRENT_TIMES = "key_current_times" ;// snid 当前购买次数
    public static final String KEY_LICENSE_RESULT = "key_license_result" ;
    public static final String KEY_LICENSE_FAILED = "key_license_failed" ;// dlicense 获取失败
    public static final String KEY_LICENSE_FAIL_WITH_CODE = "key_license_fail_with_code" ;
    public static final String KEY_REAL_SN_ERROR = "key_real_sn_error" ;// sn  获取sn 错误
    /**
     * The field is named KEY_LOGIN_OUT, but the text recorded is its value key_regist, which is
     * also the start of KEY_REGIST_FAIL's value, so a prefix match on it takes in that failure key
     * too.
     */
    public static final String KEY_LOGIN_OUT = "key_regist" ; //注册
    /**
     * This value is the upper-case field name itself, so it does not equal a lowercase
     * key_lan_id_error.
     */
    public static final String KEY_LAN_ID_ERROR = "KEY_LAN_ID_ERROR" ;


    public static final String KEY_ERROR_MESSAGE = "key_error_message" ; // 异常信息
    /**
     * KEY_REGISTER_FAILED and KEY_REGIST_FAIL share one comment but hold different values, so
     * records under one are not found under the other.
     */
    public static final String KEY_REGISTER_FAILED = "key_register_failed" ; // 注册失败
    public static final String KEY_REGIST_FAIL = "key_regist_fail" ; // 注册失败



    // obd功能
    public static final String KEY_HOME_OBD_FUNCTIONS ="key_home_obd_functions" ; //OBD-functions 点击
    /**
     * KEY_HOME_OBD_FUNCTIONS's value is the start of KEY_HOME_OBD_FUNCTIONS_CLICK's, so the two
     * must be compared in full to tell main clicks from other clicks.
     */
    public static final String KEY_HOME_OBD_FUNCTIONS_CLICK ="key_home_obd_functions_click" ; //OBD-functions 其他点击
    public static final String KEY_OBD_FUNCTIONS_FAIL = "key_obd_functions_fail" ; //obd 失败

    //obd诊断流程
    public static final String KEY_DIAGNOSE_MAKE = "key_diagnose_make" ; //diagnose（make）
    public static final String KEY_DIAGNOSE_EXPIRE = "key_diagnose_expire" ; //diagnose（expire）
    public static final String KEY_DIAGNOSE_YEAR = "key_diagnose_year" ; //diagnose（year）
    public static final String KEY_DIAGNOSE_MODE = "key_diagnose_mode" ; //诊断模型
    public static final String KEY_DIAGNOSE_ACCESS_MODE = "key_diagnose_access_mode" ;
    public static final String KEY_DIAGNOSE_BIN_BEASY = "key_diagnose_bin_beasy" ;
    public static final String KEY_DIAGNOSE_LICENSE_NULL = "key_diagnose_license_null" ; //dicense为空
    public static final String KEY_DIAGNOSE_READ_DLICENSE = "key_diagnose_read_dlicense" ; //取值dlicense
    /**
     * key_diagnose_fail is the start of key_diagnose_failed, and the two are separate keys; match
     * each by its exact text.
     */
    public static final String KEY_DIAGNOSE_FAIL = "key_diagnose_fail" ;
    public static final String KEY_DIAGNOSE_FAILED = "key_diagnose_failed" ; //diagnose失败
    public static final String KEY_DLICENSE_FAILED = "key_dlicense_failed" ; //dlicense失败
    /**
     * This value begins with key_hml rather than key_dlicense, so grouping by the dlicense prefix
     * leaves it out.
     */
    public static final String KEY_HML_DLICENSE_FAILED = "key_hml_dlicense_failed" ; //HML_dlicense失败
    public static final String KEY_LICENSE_SMALL_FAILED = "key_license_small_failed" ; //无dlicense失败
    public static final String KEY_DEMO_USE = "key_demo_use" ; //demo试用
    public static final String KEY_CONFLICT_DIALOG = "key_conflict_dialog" ; //冲突弹框
    /**
     * Only these four values start with key_elm_read_, so that prefix selects exactly the ELM
     * reads.
     */
    public static final String KEY_ELM_READ_INIT = "key_elm_read_init" ; //elm初始化
    public static final String KEY_ELM_READ_VIN = "key_elm_read_vin" ; //elm取vin
    public static final String KEY_ELM_READ_DATA_STREAM = "key_elm_read_data_stream" ; //elm取数据流
    public static final String KEY_ELM_READ_FAULT_CODE = "key_elm_read_fault_code" ; //elm取故障码
    public static final String KEY_DIAGNOSE_SOFTWARE_START = "key_diagnose_software_start" ; // app打开
    public static final String KEY_DIAGNOSE_DATA = "key_diagnose_data" ; // 诊断的数据

    //home- Vehicle-Coverage页面点击
    public static final String KEY_HOME_VEHICLE_COVERAGE_CLICK ="key_home_vehicle_coverage_click" ; //home Vehicle-Coverage页面其他点击

    //叉车版本
    public static final String KEY_USER_ID ="key_user_id" ; //userid
    public static final String KEY_USER_EXPIRATION_DATE="key_user_expiration_date" ; //过期
    /**
     * Although it sits in the forklift group, the value starts with key_home_ like the home keys,
     * so filtering by that prefix mixes the two groups.
     */
    public static final String KEY_HOME_HML ="key_home_hml" ; //页面内容点击


    //TT-Home点击
    public static final String KEY_HOME_ACTIVATE_DEVICE ="key_home_activate_device" ; // 激活设备
    /**
     * Shares the activate-device comment with KEY_HOME_ACTIVATE_DEVICE but has its own value, so
     * TPMS activations are counted separately.
     */
    public static final String KEY_HOME_ACTIVATE_TPMS ="key_home_activate_tpms" ; // 激活设备
    public static final String KEY_HOME_POP_BUYDVICENOW ="key_home_pop_buydvicenow" ; //购买设备（弹窗）
    public static final String KEY_HOME_POP_ACTIVATE ="key_home_pop_activate" ; // 激活设备（弹窗）
    public static final String KEY_HOME_SWITCH_DEVICE ="key_home_switch_device" ; //switch device（弹窗）
    public static final String KEY_HOME_SWITCH_TPMS ="key_home_switch_tpms" ; //TPMS switch device（弹窗）
    public static final String KEY_HOME_ALL_SYSTEM_DIAGNOSTIC="key_home_all_system_diagnostic" ; // all system diagnostic
    public static final String KEY_HOME_TPMS ="key_home_tpms" ; // TPMS
    public static final String KEY_HOME_MAINTENANCE_FUNCTIONS="key_home_maintenance_functions" ; // maintenance functions
    public static final String KEY_HOME_REPAIR_INFO ="key_home_repair_info" ; // repair info
    public static final String KEY_HOME_COVERAGE_LIST="key_home_coverage_list" ; // coverage list
    public static final String KEY_HOME_GADGET ="key_home_gadget" ; // gadget
    public static final String KEY_HOME_REPAIR_LIBRARY="key_home_repair_library" ; //  repair library
    public static final String KEY_HOME_BATTERY_CLIP ="key_home_battery_clip" ; // battery clip
    public static final String KEY_HOME_DIAGNOSTIC_PATH="key_home_diagnostic_path" ; // diagnostic path
    public static final String KEY_HOME_VIN_DECODING ="key_home_vin_decoding" ; // vin decoding
    public static final String KEY_HOME_REPORTS ="key_home_reports" ; // reports
    public static final String KEY_HOME_INPUT_VIN ="key_home_input_vin" ; // input vin


    //diagnose-software-start数据流程（诊断报告Home）
    public static final String KEY_FIND_POSTING = "key_find_posting" ; // 找到未上传的报告
    public static final String KEY_UPLOAD_PREPARE = "key_upload_prepare" ; // 报告上传准备
    public static final String KEY_UPLOAD_SUCCESS = "key_upload_success" ; // 报告上传成功
    public static final String KEY_FIND_POST_SUCCESS = "key_find_post_success" ; // 找到未上传的报告成功
    public static final String KEY_UPLOAD_FAIL = "key_upload_fail" ; // 报告上传失败
    public static final String KEY_GET_BOOT_VERSION = "key_get_boot_version" ; // sn模式获取boot版本
    public static final String KEY_SOFT_DOWNLOAD_FAILED = "key_soft_download_failed" ; // 刷写软件，下载软件失败
    public static final String KEY_DOWNLOAD_FAILED = "key_download_failed" ; // 下载软件失败
    public static final String KEY_CHECK_DOWNLOAD_FAILED = "key_check_download_failed" ; // 检测文件失败
    /**
     * The value begins with key_dlicense, as KEY_DLICENSE_FAILED's does in the diagnosis group, so
     * a match on that shared prefix spans both groups.
     */
    public static final String KEY_DLICENSE_CHECK_FAILED = "key_dlicense_check_failed" ; //dlicense检测文件失败

    /**
     * The vip keys nest: key_store_click_vip_package is the start of its buy key, which in turn is
     * the start of the buy-success key, so counting each step needs exact matches.
     */
    public static final String KEY_STORE_CLICK_VIP_ENTER = "key_store_click_vip_enter" ; // vip升级点击
    public static final String KEY_STORE_CLICK_VIP_PACKAGE = "key_store_click_vip_package" ; //下拉vip套餐点击
    public static final String KEY_STORE_CLICK_VIP_PACKAGE_BUY = "key_store_click_vip_package_buy" ; // vip升级销买点击
    public static final String KEY_STORE_CLICK_VIP_PACKAGE_BUY_SUCCESS = "key_store_click_vip_package_buy_success" ; // vip升级销买成功
    /**
     * key_store_click_reset is the start of the buy, buy-success, update and down keys, and
     * KEY_STORE_CLICK_RESET_UPDATE carries the same comment as this key but a different value.
     */
    public static final String KEY_STORE_CLICK_RESET = "key_store_click_reset" ; //展期更新点击
    public static final String KEY_STORE_CLICK_RESET_BUY = "key_store_click_reset_buy" ; // 展期购买点击
    public static final String KEY_STORE_CLICK_RESET_BUY_SUCCESS = "key_store_click_reset_buy_success" ; //展期购买成功
    public static final String KEY_STORE_CLICK_RESET_UPDATE = "key_store_click_reset_update" ; // 展期更新点击
    public static final String KEY_STORE_CLICK_RESET_DOWN = "key_store_click_reset_down" ; // 更新文件下载

    /**
     * key_write_motor_file, the value of the next constant, is the start of this failure key, so
     * compare whole strings to count writes and failed writes apart.
     */
    public static final String KEY_WRITE_MOTOR_FILE_FAILED = "key_write_motor_file_failed" ; //写入电机文件失败
    public static final String KEY_WRITE_MOTOR_FILE = "key_write_motor_file" ; //写入电机文件



    public static final String KEY_INSTALLATION_GUIDE = "key_installation_guide" ; //点击安装指导
    public static final String KEY_CHANGE_PSW = "key_change_psw" ; //修改密码


    public static final String KEY_COMMUNITY_TUTORIALS_CLICK = "key_community_tutorials_click" ; //社区点击手册
    public static final String KEY_COMMUNITY_EXPLORE_CLICK = "key_community_explore_click" ; // 社区点击explore
    public static final String KEY_COMMUNITY_FOLLOW_CLICK = "key_community_follow_click" ; // 社区点击follow
    public static final String KEY_COMMUNITY_HOTSPOT_CLICK = "key_community_hotspot_click" ; // 社区点击地图
    /**
     * As with KEY_HOME_IM_CLICK, the value keeps an upper-case IM and must be matched in that
     * case.
     */
    public static final String KEY_COMMUNITY_IM_CLICK = "key_community_IM_click" ; // 社区点击im
    public static final String KEY_COMMUNITY_SCROLL_COUNT = "key_community_scroll_count" ; // 社区点击scroll
    public static final String KEY_COMMUNITY_REPORT_CLICK = "key_community_report_click" ;

    public static final String KEY_VEHICLE_SAFETY_RATINGS = "key_vehicle_safety_ratings" ;

    //store-矩阵
    public static final String KEY_STORE_COMMENTS = "key_store_comments" ; // 商店商品评论跳转页
    public static final String KEY_STORE_ORDER = "key_store_order" ; // 商店订单跳转页

    public static final String KEY_COMMUNITY_CLICK = "key_community_click" ; // 社区点击
    public static final String KEY_COMMUNITY_POST_CLICK = "key_community_post_click" ; // 帖子点击

    //maintenance
    public static final String KEY_STORE_MAINTENANCE_SOFTWARE = "key_store_maintenance_software" ; // 维修手册
    public static final String KEY_STORE_MAINTENANCE_SOFTWARE_DETAIL_COMMENT = "key_store_maintenance_software_detail_comment" ; // 维修手册（评论）
    /**
     * The field name contains MAINTENANCE, but the value key_store_device_parts does not begin
     * with key_store_maintenance_, so a match on that prefix leaves it out.
     */
    public static final String KEY_STORE_MAINTENANCE_DEVICE_PARTS = "key_store_device_parts" ; //  设备部件
    //me
    public static final String KEY_ME_CLICK = "key_me_click" ; // home-进入我的
    public static final String KEY_ME_FAVORITES = "key_me_favorites" ; // 我的收藏
    public static final String KEY_ME_CHANGE = "key_me_change" ; // 个人信息改变
    public static final String KEY_ME_SIGN_IN = "key_me_sign_in" ; //只点sign in
    public static final String KEY_ME_DEL_SOFT = "key_me_del_soft" ; //只点del软件
    public static final String KEY_ME_CLEAN_CASH = "key_me_clean_cash" ; // 只点清缓存
    public static final String KEY_ME_FIRMWARE_FIX = "key_me_firmware_fix" ; // firmware Fix
    public static final String KEY_ME_REPORTS = "key_me_reports" ; // 我的设备只点reports
    public static final String KEY_ME_REPORTS_DETAIL = "key_me_reports_detail" ; // 我的设备reports详情
    public static final String KEY_ME_MY_DEVICES = "key_me_my_devices" ; // 我的设备只点my devices
    public static final String KEY_ME_CONTACT_US = "key_me_contact_us" ; // 我的只点contact us
    public static final String KEY_ME_INVITATION = "key_me_invitation" ; // 我的只点邀请
    public static final String KEY_ME_MY_ORDERS = "key_me_my_orders" ; // 我的只点my orders
    public static final String KEY_ME_REDEEM = "key_me_redeem" ; // 我的只点redeem
    public static final String KEY_ME_DIAGNOSE_FEEDBACK = "key_me_diagnose_feedback" ; // 我的只点diagnose feedback

    //store
    public static final String KEY_STORE_ADVERT = "key_store_advert" ; // 商店广告点击
    public static final String KEY_STORE_HARDWARE = "key_store_hardware" ; // 商店硬件点击
    public static final String KEY_STORE_DIAGNOSE = "key_store_diagnose" ; // 商店diagnose点击
    public static final String KEY_STORE_FREE_OBTAIN = "key_store_free_obtain" ; // 商店free obtain点击
    public static final String KEY_STORE_AREA = "key_store_area" ;
//user
    public static final String KEY_USER_POINTS = "key_user_points" ; //  获取积分

    //指定车型
    public static final String KEY_USER_DEVICE = "key_user_device" ; //  获取指定车型
    /**
     * key_user_device is the start of key_user_devices, which is the start of
     * KEY_USER_DEVICES_TYPE's value, so these three keys must be compared in full.
     */
    public static final String KEY_USER_DEVICES = "key_user_devices" ; //  获取版本
    public static final String KEY_UPDATE_USER = "key_update_user" ;
    public static final String KEY_TC001 = "key_tc001" ; //  获取checklicense

    //工具下拉点击
    public static final String KEY_TOOL_ACCELERATION = "key_tool_acceleration" ; //  加速
    public static final String KEY_TOOL_FLASHLIGHT = "key_tool_flashlight" ; //  手电
    public static final String KEY_DEL_REPORT = "key_del_report" ; //删除报告
    public static final String KEY_RECALL_RECORD = "key_recall_record" ; //回调记录


    public static final String KEY_CONNECT_BLUETOOTH_FAIL = "key_connect_bluetooth_fail" ; //连接蓝牙失败
    public static final String KEY_CONNECT_BLUETOOTH_SUC = "key_connect_bluetooth_suc" ; //连接蓝牙成功


    public static final String KEY_USER_VIP_DATE = "key_user_vip_date" ; //会员有效期

    /**
     * Reference the constant rather than retyping its text, since any difference in spelling makes
     * a separate key.
     */
    public static final String KEY_STORE_ADD_TO_CAR = "key_store_add_to_car" ; //加入购物车

}
