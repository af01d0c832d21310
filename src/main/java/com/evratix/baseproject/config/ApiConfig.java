/*
 * Collects the network endpoints the app uses, as static strings in three shapes: absolute URLs,
 * relative paths whose {name} segments must be filled in, and printf-style templates using %s, %d
 * or %1$s. No request is made here; relative paths still need a base prepended, and templates need
 * String.format arguments. Final literal strings are compile-time constants copied into each
 * reader. Values concatenated from the non-final fields APP_DOMAIN, CLOUD_BASE_URL_US, TOOL_H5 and
 * H5_URL are fixed once, at class initialization. The nested H5ApiConfig initializes on its own
 * and also bakes in the language that LanguageUtils.getLanguage() returns at that moment.
 */
package com.evratix.baseproject.config;

import com.evratix.baseproject.utils.LanguageUtils;

/**
 * Every member is static and there is no instance state. The public non-final fields therefore act
 * as process-wide settings that any code can reassign, while the final ones cannot change once the
 * class is loaded.
 */
public class ApiConfig {
    //调试正式服变量
    public static final boolean APP_IS_TEST_ENVIRONMENT = false;
    /**
     * A static final boolean is a compile-time constant, so javac folds it into every class that
     * tests it and can drop the dead branch. Flipping it means rebuilding those readers, not just
     * this file.
     */
    public static final boolean APP_IS_TEST_ENVIRONMENT_DIAG = false;
    /**
     * Inlined the same way as the environment switches above, so it cannot be changed at runtime,
     * and a source change reaches readers only through a rebuild.
     */
    public static final boolean APP_IS_NEED_SSH_CERTIFICATE = true;
    /**
     * 默认最大重试次数
     */
    public static final int DEFAULT_MAX_RETRY_COUNT = 5;

    /*************** LAUNCH *********************/
    public static final String LAUNCH_APP_VISION = "vision_service.latest";
    /**
     * A plain two-letter region value, not a URL; nothing in this class combines it with the
     * launch actions around it.
     */
    public static final String LAUNCH_DOMAIN_NAME = "US";
    /**
     * Ends in a query key with an empty value, so an action name appended after it becomes that
     * value: LAUNCH_ACTION + LAUNCH_LOGIN gives "/?action=passport_service.login". The leading
     * slash makes the result root-relative.
     */
    public static final String LAUNCH_ACTION = "/?action=";
    /**
     * Action names use a service.method form with a dot separator; they are values for the action
     * key, not paths, so they contain no slashes.
     */
    public static final String LAUNCH_LOGIN = "passport_service.login";
    public static final String LAUNCH_REGISTER = "passport_service.register";
    /**
     * Belongs to a verifycode service, separate from the passport_service that owns login,
     * register and the code-based reset.
     */
    public static final String LAUNCH_SEND_VERIFYCODE = "verifycode.send_code";
    /**
     * Lives under passport_service, whereas LAUNCH_RESET_PASSWORD names a userinfo method, so the
     * two reset actions are different values and cannot stand in for each other.
     */
    public static final String LAUNCH_RESET_PWD_VCODE = "passport_service.reset_pass";
    public static final String LAUNCH_RESET_PASSWORD = "userinfo.set_password";

    /**
     * A bare version segment with no slashes. The literal paths below spell out "api/v2/"
     * themselves rather than building on this, so changing it alters none of them.
     */
    public static final String API_VERSION_2 = "v2";
    //下载CAN platform 1android 2IOS 3android(vinfact) 4android(GS) 5android(evtavo_pro)
    public static final int ANDROID_PLATFORM = 4;
    /**
     * Non-final and reassignable, but CLOUD_DOMAIN_URL and AUTO_UPLOAD_FEEDBACK are concatenated
     * from it during class initialization. A later assignment changes neither of them, so code
     * that needs the new base must read this field directly.
     */
    public static String CLOUD_BASE_URL_US = "https://apicloud.carportal.example";
    /**
     * Computed once as the base plus "/api", with no trailing slash, so a path appended to it
     * needs its own leading slash, e.g. CLOUD_DOMAIN_URL + "/x". It is non-final too and can be
     * reassigned independently of the base.
     */
    public static String CLOUD_DOMAIN_URL = CLOUD_BASE_URL_US + "/api";
    /*************** test *********************/

    public static final String NEW_TEST_BASE = "http://pre-user.carstage.example/";//babase请求地址(测试)(预生产)
    /**
     * Pre-production counterpart of the order base. Like NEW_TEST_BASE it ends with a slash, so a
     * relative path without a leading slash can be appended directly.
     */
    public static final String ORDER_TEST_BASE = "http://pre-order.carstage.example/";//订单base地址(测试)(预生产)

    /*************** domain host *********************/
    public static final String APP_DOMAIN_FORMAL = "http://sns.snshost.example/";// 正式地址
    public static final String APP_TEST_FORMAL = "http://test.carlegacy.example/";// 测试地址
    /**
     * Non-final launch host with no trailing slash. Appending LAUNCH_ACTION to it would give
     * exactly one slash before the query, since LAUNCH_ACTION starts with one.
     */
    public static String APP_LAUNCH_DOMAIN_US = "https://usglbase.diagbase.example";// 国外
    /**
     * Resource host ending in a slash; an asset name is appended without a leading separator.
     */
    public static final String APP_RESOURCE_SERVER_URL = "http://cdn.assethost.example/";//资源站点

    /**
     * Same text as APP_DOMAIN's initial value but final, so it keeps the original host even if
     * APP_DOMAIN is reassigned at runtime.
     */
    public static final String APP_OVERSEAS_FORMAL = "http://carlegacy.example/";// 海外正式地址(old)
    /**
     * Non-final, so it can be pointed elsewhere at runtime. However, PERSONAL_IMG_PATH_V2,
     * PERSONAL_VIDEO_PATH_V2, IMAGE_AVATAR_PATH_V2 and every ADVERT_* pattern except the bare
     * ADVERT are concatenated from it at class initialization, and they keep the host it held
     * then. The trailing slash lets "api/v2/..." paths be appended directly; a path starting with
     * "/api" would produce a double slash.
     */
    public static String APP_DOMAIN = "http://carlegacy.example/";
    /** Scheme and host that replace the user service's fixed hosts (user.service.example, user.vendor.example, user.vendor-api.example) in requests; null keeps it. Read at each call. */
    public static String USER_SERVICE_HOST;
    /** The same for the address book's fixed host (user.carservice.example) and the OBD900 cloud's (linkus.api.carvendor.example; its firmware packages cloud.carportal-cn.example). */
    public static String ADDRESS_SERVICE_HOST;
    /**
     * Has no initializer, so it holds null from class loading until code assigns it. No constant
     * in this class copies it, so a new value is seen wherever the field itself is read.
     */
    public static String OBD_CLOUD_HOST;
    /** The same for the system service (statistics, logs, firmware files), whose hosts are named systemus.*. */
    public static String SYSTEM_SERVICE_HOST;
    /** The same for the vehicle data hosts (coverage catalogue service.example, apicloud.carportal-cn.example; VIN lookup app.api.service.example) and the shop's region lists and orders (api.vendor-app.example, order.carvendor.example, order.vendor.example). */
    public static String VEHICLE_DATA_HOST;
    /**
     * Like the other overrides it is neither final nor copied into any constant here, so it can be
     * set after startup. VEHICLE_DATA_HOST and SHOP_HOST share the comment above but are separate
     * fields and are set independently.
     */
    public static String SHOP_HOST;
    /** The config distribution (ConfigUploader.fetchConfig): the service addresses the config table keeps by name. */
    public static String CONFIG_SERVICE_URL = "https://usglbase.diagbase.example/getConfigService";
    /**
     * Absolute and final with the full path included, so it needs no base and is inlined into
     * readers at compile time.
     */
    public static final String APP_NEW_PATH_STATISTICAL = "http://systemus.carportal.example/api/buried-point";
    /**
     * Scheme and host only, with no path or trailing slash, so any path appended to it must begin
     * with a slash.
     */
    public static final String CLOUD_EVTAVO = "http://apicloudgn.carportal-cn.example";
    /**
     * A non-final path segment with no slashes. MEMBER_RECORD and several H5ApiConfig pages insert
     * it between a host ending in "/" and a path starting with "/", as in TOOL_H5 + H5_URL +
     * "/diag/record?". Each copies the value present when its class initializes, so a later
     * assignment does not reach them.
     */
    public static String H5_URL = "vueh5";

    /**
     * Non-final H5 base ending in a slash. MEMBER_RECORD here, and AI_FCRM_WEB, POINT, POINT_LIST,
     * HOW_TO_INSTALL and STORE_PACKAGES in H5ApiConfig, append to it at initialization and freeze
     * the host it held at that time.
     */
    public static String TOOL_H5 = "https://h5.carportal.example/";

    /*************** notification *********************/
    public static final String NOTIFICATION_TYPE_ALL = "all";
    public static final String NOTIFICATION_TYPE_UNREAD = "unread ";
    public static final String NOTIFICATION_TYPE_READ = "read";
    /*************** domain *********************/
    public static final String APP_PAHT_INTEGRATION_CONFIG = "api/v2/currency";//积分基础配置
    public static final String APP_PAHT_INTEGRATION_ORDERS = "api/v2/currency/orders";//积分兑换
    /**
     * {order} is a placeholder this class never replaces, so the order id must be put there before
     * use; order 15 gives "api/v2/currency/orders/15".
     */
    public static final String APP_PAHT_INTEGRATION_RECHARGE_SUCCESS = "api/v2/currency/orders/{order}";
    public static final String APP_PAHT_INTEGRATION_RECHARGE = "api/v2/currency/recharge";
    /**
     * Shares the currencyRecharge resource with the checkOrders path below and is separate from
     * the currency/recharge path above.
     */
    public static final String APP_PAHT_INTEGRATION_RECHARGE_V2 = "api/v2/currencyRecharge/orders";
    public static final String APP_PAHT_INTEGRATION_VERIFY_V2 = "api/v2/currencyRecharge/checkOrders";
    public static final String APP_PAHT_INTEGRATION_RECHARGE_SUCCESS_CALLBACK = "api/v2/currency/webhooks";
    /**
     * printf form: String.format with charge id "ch7" gives
     * "api/v2/wallet/charges/ch7?mode=retrieve". Its text is identical to
     * APP_PAHT_WALLET_RECHARGE_SUCCESS_CALLBACK_FORMAT, so the currency and wallet callbacks reach
     * the same wallet charges path.
     */
    public static final String APP_PAHT_INTEGRATION_RECHARGE_SUCCESS_CALLBACK_FORMAT =
            "api/v2/wallet/charges/%s?mode=retrieve";
    public static final String APP_PAHT_INTEGRATION_WITHDRAWALS = "api/v2/currency/cash";

    /**
     * Same {order} placeholder style as the currency order path; the two differ only in the
     * plus-pay versus currency resource segment.
     */
    public static final String APP_PAHT_WALLET_RECHARGE_SUCCESS = "api/v2/plus-pay/orders/{order}";
    public static final String APP_PAHT_WALLET_RECHARGE = "api/v2/plus-pay/recharge";
    public static final String APP_PAHT_WALLET_RECHARGE_V2 = "api/v2/walletRecharge/orders";
    public static final String APP_PAHT_WALLET_VERIFY_V2 = "api/v2/walletRecharge/checkOrders";
    public static final String APP_PAHT_WALLET_RECHARGE_SUCCESS_LIST = "api/v2/plus-pay/orders";
    /**
     * Uses a {charge} placeholder, while the _FORMAT constant below uses %s for String.format.
     * Both expand to the same text; charge 9 gives "api/v2/wallet/charges/9?mode=retrieve".
     */
    public static final String APP_PAHT_WALLET_RECHARGE_SUCCESS_CALLBACK =
            "api/v2/wallet/charges/{charge}?mode=retrieve";
    public static final String APP_PAHT_WALLET_BALANCE_TO_INTEGRATION = "api/v2/plus-pay/transform";
    public static final String APP_PAHT_WALLET_RECHARGE_SUCCESS_CALLBACK_FORMAT =
            "api/v2/wallet/charges/%s?mode=retrieve";
    public static final String APP_PAHT_WALLET_WITHDRAW = "api/v2/plus-pay/cashes";//钱包提现

    /**
     * Third-party login and registration paths carry no provider segment, unlike the socialite
     * paths below that take {provider}.
     */
    public static final String APP_PATH_THIRD_LOGIN = "api/v2/thirdLogin";
    public static final String APP_PATH_THIRD_REGISTER = "api/v2/thirdReg";


    /**
     * Provider words that fit the {provider} segment of the socialite paths below; PROVIDER_QQ
     * there gives "api/v2/socialite/qq".
     */
    public static final String PROVIDER_WECHAT = "wechat";
    public static final String PROVIDER_QQ = "qq";
    public static final String PROVIDER_WEIBO = "weibo";


    /**
     * This and the next two constants hold exactly "api/v2/socialite/{provider}". They differ only
     * by name, so editing one leaves the others unchanged, and the path alone cannot show which of
     * them was used.
     */
    public static final String APP_PATH_CHECK_BIND_OR_GET_USER_INFO = "api/v2/socialite/{provider}";
    public static final String APP_PATH_CHECK_REGISTER_OR_GET_USER_INFO = "api/v2/socialite/{provider}";
    public static final String APP_PATH_BIND_WITH_INPUT = "api/v2/socialite/{provider}";
    /**
     * The logged-in variant lives under api/v2/user/, and APP_PATH_CANDEL_BIND has the same text,
     * so binding and unbinding must be distinguished by something other than the path.
     */
    public static final String APP_PATH_BIND_WITH_LOGIN = "api/v2/user/socialite/{provider}";
    public static final String APP_PATH_DELETE_ORDER = "api/v2/user/delOrder";
    public static final String APP_PATH_DELETE_ORDER_MINI = "api/v2/user/cancelOrder";
    public static final String APP_PATH_CANDEL_BIND = "api/v2/user/socialite/{provider}";
    public static final String APP_PATH_REGISTER = "api/v2/users/newReg";// 注册


    //获取sn、tpms信息
    public static final String APP_PATH_GETDEVICELIST = "api/v2/user/getDeviceList";
    //获取个人资料
    public static final String APP_PATH_GET_PRODUCTDETAIL = "api/v2/user/getProductDetail";
    /**
     * A fixed path under the user resource with no placeholder, like getDeviceList and
     * getProductDetail above, so any filter has to travel outside the path.
     */
    public static final String APP_PATH_GETMYRECORDLIST = "api/v2/user/getMyRecordList";
    //查询tpms是否被绑过
    public static final String APP_PATH_MINI_PRESS_TPMS = "api/v2/user/miniIsPressDevice";
    //解绑
    public static final String APP_PATH_UNBINDIND_TPMS = "api/v2/user/unbindPressureDevice";
    //app账号与pro本体进行绑定
    public static final String SN_TPMS_SN_BINDING = "api/v2/user/bindingPressureDevice";

    public static final String APP_PATH_MAKE_SALE_ORDER = "api/v2/makeSaleOrder";


    //积分商城支付之前回调接口查看是否有备注信息
    public static final String APP_PATH_CHECK_NOTE = "api/v2/currency/purchases/{note}";
    public static final String APP_PATH_CHECK_ORDER = "api/v2/checkOrder";
    /**
     * Starts with api/ but not api/v2/, so it resolves one level higher on the same base than most
     * paths here.
     */
    public static final String APP_PATH_SHARE_DEFAULT = "api/develop";
    public static final String APP_PATH_PAYPAL_AUTHORIZECAPTURE = "api/v2/payPalAuthorizeCapture";//paypal
    public static final String APP_PATH_GET_TOKEN = "api/v2/getToken";//获取token
    /**
     * {user_id} is filled per request; for user 42 it becomes "api/v2/users/42".
     */
    public static final String APP_PATH_GET_SPECIFIED_USER_INFO = "api/v2/users/{user_id}";
    public static final String APP_PATH_FIND_PASSWORD_V2 = "api/v2/user/retrieve-password"; //重设密码
    /**
     * The non-member path below is this one plus "/register"; both are fixed and take no
     * placeholder.
     */
    public static final String APP_PATH_GET_MEMBER_VERTIFYCODE = "api/v2/verifycodes";
    public static final String APP_PATH_GET_NON_MEMBER_VERTIFYCODE = "api/v2/verifycodes/register";
    /**
     * One of the few paths with a leading slash. If it is resolved against a base URL by URI
     * rules, it drops any path on that base and starts at the host root; if it is concatenated to
     * a base ending in "/", it produces a double slash.
     */
    public static final String APP_PATH_GET_REVIEW_INFO_COMMENT = "/api/v2/news/comments/pinneds"; //获取审核评论列表
    public static final String APP_PATH_GET_HOT_USER_INFO = "api/v2/user/populars";
    public static final String APP_PATH_GET_NEW_USER_INFO = "api/v2/user/latests";
    public static final String APP_PATH_SEARCH_RECOMMENT_USER = "api/v2/user/search";
    public static final String APP_PATH_GET_RECOMMENT_USER_INFO = "api/v2/user/recommends";
    /**
     * Root-relative like the review comments path, although most of its neighbours are not, so the
     * convention varies within a group and each path must be checked before the base changes.
     */
    public static final String APP_PATH_GET_MY_INFO = "/api/v2/user/news/contributes";
    public static final String APP_PATH_GET_MY_ATMESSAGES = "api/v2/user/message/atme";
    /**
     * Placeholder names vary: {topic_id} here, {topic} in the topic detail path. Code that
     * substitutes by name has to use each constant's own spelling.
     */
    public static final String APP_PATH_GET_TOPIC_EXPERTS = "api/v2/question-topics/{topic_id}/experts"; //获取话题专家列表
    public static final String APP_PATH_GET_QUESTION_DETAIL = "api/v2/questions/{question}"; //获取问题详情
    /**
     * Takes two ids in order, and the comment id sits in a segment named {answer}: question 3 and
     * comment 8 give "api/v2/questions/3/comments/8".
     */
    public static final String APP_PATH_DELETE_QUESTION_COMMENT = "api/v2/questions/{question}/comments/{answer}"; //删除问题评论
    /**
     * Updates go to currency-questions while reads use questions; the same {question} id fills
     * both.
     */
    public static final String APP_PATH_UPDATE_QUESTION_DETAIL = "api/v2/currency-questions/{question}"; //修改问题详情
    public static final String APP_PATH_GET_QUESTION_ANSWER_LIST = "api/v2/questions/{question}/answers"; //获取问题详情回答列表
    public static final String APP_PATH_GET_QUESTIONS_CONFIG = "api/v2/question-configs"; //获取问答配置
    public static final String APP_PATH_GET_TOPIC_DETAIL = "api/v2/question-topics/{topic}"; //获取话题详情
    public static final String APP_PATH_GET_ANSWER_DETAIL = "api/v2/question-answers/{answer_id}"; //获取回答详情
    public static final String APP_PATH_GET_QUESTION_LIST_BY_TOPIC = "api/v2/question-topics/{topic}/questions"; //获取话题下的问题
    public static final String APP_PATH_GET_ALL_TOPIC = "api/v2/question-topics"; //获取全部话题
    public static final String APP_PATH_GET_ALL_TAGS = "api/v2/tags"; //获取全部标签
    public static final String APP_PATH_GET_CURRENT_USER_TAGS = "api/v2/user/tags";//获取当前登陆者标签
    public static final String APP_PATH_GET_CURRENT_USER_PERMISSION = "api/v2/user/abilities";//获取当前登陆者权限
    public static final String APP_PATH_CHANGE_USER_INFO = "api/v2/user"; //更新用户信息
    public static final String APP_PATH_GET_FOLLOW_TOPIC = "api/v2/user/question-topics"; //获取关注的话题
    /**
     * APP_PATH_HANDLE_QUESTION_FOLLOW_S further down holds the same path with %s in place of
     * {question}, for String.format instead of name substitution.
     */
    public static final String APP_PATH_HANDLE_QUESTION_FOLLOW = "api/v2/user/question-watches/{question}"; //关注、取消问题
    public static final String APP_PATH_PUBLISH_QUESTIONS = "api/v2/currency-questions"; //提问
    public static final String APP_PATH_LIKE_ANSWER = "api/v2/question-answers/{answer_id}/likes"; // 喜欢回答
    public static final String APP_PATH_UPDATE_ANSWER = "api/v2/question-answers/{answer_id}"; // 更新回答
    /**
     * Needs both ids in order: question 5 and answer 9 give
     * "api/v2/questions/5/currency-adoptions/9".
     */
    public static final String APP_PATH_ADOPT_ANSWER = "api/v2/questions/{question_id}/currency-adoptions/{answer_id}"; //采纳回答
    public static final String APP_PATH_DELETE_ANSWER = "api/v2/question-answers/{answer}"; //删除回答
    public static final String APP_PATH_PUBLISH_ANSWER = "api/v2/currency-questions/{question}/answers"; //回答
    /**
     * Sending and listing question comments share identical text, so these are two names for one
     * path.
     */
    public static final String APP_PATH_SEND_QUESTION_COMMENT = "api/v2/questions/{question}/comments"; //问题发评论
    public static final String APP_PATH_GET_QUESTION_COMMENT_LIST = "api/v2/questions/{question}/comments"; //获取问题评论列表
    public static final String APP_PATH_GET_ANSWER_COMMENTS = "api/v2/question-answers/{answer_id}/comments"; // 获取回答评论
    public static final String APP_PATH_GET_USER_QUESTIONS = "api/v2/user/questions"; //获取自己的问答信息
    public static final String APP_PATH_GET_USER_ANSWER = "api/v2/user/question-answer"; // 获取自已回答的问题
    public static final String APP_PATH_GET_USER_COLLECT_POST = "api/v2/plus-group/user-post-collections";//获取用户收藏帖子
    /**
     * Same text as APP_PATH_UPDATE_QUESTION_DETAIL. The qa/questions path below is a separate
     * route that takes the same {question} id.
     */
    public static final String APP_PATH_GET_DELETE_QUESTION = "api/v2/currency-questions/{question}"; //删除自己的问题
    public static final String APP_PATH_GET_MANAGERDELETE_QUESTION = "api/v2/qa/questions/{question}"; //管理员删除自己的问题
    public static final String APP_PATH_HANDLE_TOPIC_FOLLOW = "api/v2/user/question-topics/{topic}"; //关注、取消话题
    /**
     * Reading and updating the location share this text, so only the request itself distinguishes
     * them.
     */
    public static final String APP_PATH_GET_USER_AROUND = "api/v2/around-amap"; //获取用户位置
    public static final String APP_PATH_UPDATE_USER_LOCATION = "api/v2/around-amap"; //更新用户位置
    /**
     * Same text as APP_PATH_GET_NOTIFICATION_LIST. A filter such as the NOTIFICATION_TYPE_* words
     * is not part of the path and has to be passed separately.
     */
    public static final String APP_PATH_GET_CKECK_UNREAD_NOTIFICATION = "api/v2/user/notifications";//查看未读通知列表
    public static final String APP_PATH_GET_NOTIFICATION_DETIAL = "api/v2/user/notifications/{notification}";//查看通知详情
    public static final String APP_PATH_GET_NOTIFICATION_LIST = "api/v2/user/notifications";//获取通知列表
    public static final String APP_PATH_GET_UNREAD_NOTIFICATION = "api/v2/user/unread-count";//获取未读通知列表
    /**
     * Ends with a slash and has no placeholder, so the notification id is appended directly: id
     * "ab" gives "api/v2/user/notifications/ab".
     */
    public static final String APP_PATH_MAKE_NOTIFICAITON_READED = "api/v2/user/notifications/";//标记一条通知为已读
    /**
     * The literal segment "all" takes the place of an id, so nothing is appended.
     */
    public static final String APP_PATH_MAKE_NOTIFICAITON_ALL_READED = "api/v2/user/notifications/all";//标记所有通知为已读
    /**
     * APP_PATH_USER_APPEND_READ_MESSAGE and APP_PATH_USER_APPEND_MESSAGE_COUNT are two names for
     * the same counts path.
     */
    public static final String APP_PATH_USER_APPEND_READ_MESSAGE = "api/v2/user/counts";//用户追加未读消息计数;
    public static final String APP_PATH_USER_APPEND_MESSAGE_COUNT = "api/v2/user/counts";//用户追加消息计数
    public static final String APP_PATH_CKEAR_USER_APPEND_READ_MESSAGE = "api/v2/user/clear-follow-notification";//清除关注新消息

    /**
     * Root-relative, with api/ but no version segment. DIAG_FEEDBACK_HIS and
     * DIAG_FEEDBACK_HIS_DETAIL share the same feedbackInfo prefix.
     */
    public static final String ADD_DIAG_FEEDBACK_INFO = "/api/feedbackInfo/addDiagFeedbackInfo";
    /**
     * A regex that matches any text. Even under Pattern.matches the reluctant .*? still succeeds,
     * because it expands until it covers the whole input. It has no domain part, unlike the
     * ADVERT_* patterns built from APP_DOMAIN further down.
     */
    public static final String ADVERT = ".*?";
    public static final String APP_CHECK_RENEW = "api/v2/user/isRenew";
    public static final String APP_CHECK_TCODEPAY = "api/v2/user/checkDeviceTcode";
    public static final String APP_COMPONENT_MUSIC = "music";
    public static final String APP_COMPONENT_SOURCE_TABLE_MUSIC_SPECIALS = "music_special";
    /**
     * The APP_LIKE_* values are plural resource names, while the APP_COMPONENT_* ones above are
     * singular, so one set does not substitute for the other.
     */
    public static final String APP_LIKE_COMMENTS = "comments";
    public static final String APP_LIKE_FEED = "feeds";
    public static final String APP_LIKE_GROUP_POST = "group-posts";
    public static final String APP_LIKE_MUSIC = "musics";
    public static final String APP_LIKE_MUSIC_SPECIALS = "music_specials";
    public static final String APP_LIKE_NEWS = "news";
    public static final String APP_NAME = "EvtaVo_Pro";
    public static final String APP_NAME_ = "ThinkAll";
    /**
     * Adding to and removing from the blacklist share this text with
     * APP_PATH_REMOVE_USER_FROM_BLACK_LIST, so the path does not tell the two apart.
     */
    public static final String APP_PATH_ADD_USER_TO_BLACK_LIST = "api/v2/user/black/{user_id}";
    public static final String APP_PATH_APPLY_FOR_EXCELLENT = "api/v2/user/currency-question-application/{question}";
    /**
     * Three placeholders filled in path order: feed 1, comment 2 and pinned 3 give
     * "api/v2/feeds/1/comments/2/currency-pinneds/3".
     */
    public static final String APP_PATH_APPROVED_DYNAMIC_COMMENT = "api/v2/feeds/{feed_id}/comments/{comment_id}/currency-pinneds/{pinned_id}";
    /**
     * The news variant starts with a slash while the feed variant above does not, so they resolve
     * differently against a base that has a path.
     */
    public static final String APP_PATH_APPROVED_INFO_COMMENT = "/api/v2/news/{news_id}/comments/{comment_id}/currency-pinneds/{pinned_id}";
    public static final String APP_PATH_APPROVED_POST = "api/v2/plus-group/currency-pinned/posts/{post_id}/accept";
    public static final String APP_PATH_APPROVED_POST_COMMENT = "api/v2/plus-group/currency-pinned/comments/{comment_id}/accept";
    public static final String APP_PATH_APPROVE_CIRCLE_REPOT = "api/v2/plus-group/reports/{report_id}/accept";
    public static final String APP_PATH_ATTORN_CIRCLE = "api/v2/plus-group/groups/{circle_id}/owner";
    public static final String APP_PATH_CANCEL_CIRCLE_MEMBERS = "api/v2/plus-group/groups/{circle_id}/members/{member_id}";
    public static final String APP_PATH_CANCEL_FOLLOW_USER = "api/v2/user/followings/{user_id}";
    /**
     * %d needs an integral argument: String.format with 42 gives "api/v2/user/followings/42",
     * while passing a String throws IllegalFormatConversionException.
     */
    public static final String APP_PATH_CANCEL_FOLLOW_USER_FORMART = "api/v2/user/followings/%d";
    public static final String APP_PATH_CERTIFICATION = "api/v2/user/certification";
    public static final String APP_PATH_CHANGE_PASSWORD_V2 = "api/v2/user/password";
    public static final String APP_PATH_CHECKRESETVALID = "api/v2/user/checkResetValid";
    /**
     * Reports on posts and comments take the reported item's id, while the group report path below
     * takes {group_id}.
     */
    public static final String APP_PATH_CIRCLE_POST_REPOT = "api/v2/plus-group/reports/posts/{post_id}";
    public static final String APP_PATH_CIRCLE_REPOT = "api/v2/plus-group/groups/{group_id}/reports";
    /**
     * Despite the _FORMAT suffix it has no format specifier, so String.format returns it
     * unchanged. It also has the same text as APP_PATH_GET_USER_COLLECT_POST.
     */
    public static final String APP_PATH_COLLECTLIST_POST_FORMAT = "api/v2/plus-group/user-post-collections";
    /**
     * %d accepts an int or long id; 12 gives "api/v2/user/question-answer/collections/12".
     */
    public static final String APP_PATH_COLLECT_ANSWER_FORMAT = "api/v2/user/question-answer/collections/%d";
    public static final String APP_PATH_COLLECT_GROUP_DYNAMIC = "api/v2/groups/{group}/posts/{post}/collection";
    /**
     * %s uses each argument's string form, so ids may be strings or numbers: ("3", 4) gives
     * "api/v2/groups/3/posts/4/collection".
     */
    public static final String APP_PATH_COLLECT_GROUP_DYNAMIC_S = "api/v2/groups/%s/posts/%s/collection";
    public static final String APP_PATH_COLLECT_POST_FORMAT = "api/v2/plus-group/group-posts/%s/collections";
    public static final String APP_PATH_COMMENT_GROUP_DYNAMIC = "api/v2/groups/{group}/posts/{post}/comments";
    /**
     * For a numeric id this %d form and APP_PATH_COMMENT_POST_FORMAT's %s form produce the same
     * path, but only the %s form accepts a string id.
     */
    public static final String APP_PATH_COMMENT_GROUP_DYNAMIC_FORMAT = "api/v2/plus-group/group-posts/%d/comments";
    public static final String APP_PATH_COMMENT_PAID_V2 = "api/v2/feeds/{feed_id}/comment-paid";
    public static final String APP_PATH_COMMENT_PAID_V2_FORMAT = "api/v2/feeds/%d/comment-paid";
    public static final String APP_PATH_COMMENT_POST = "api/v2/plus-group/group-posts/{post_id}/comments";
    public static final String APP_PATH_COMMENT_POST_FORMAT = "api/v2/plus-group/group-posts/%s/comments";
    public static final String APP_PATH_COMMENT_QA_ANSWER_FORMAT = "api/v2/question-answers/%d/comments";
    public static final String APP_PATH_COMMENT_REPOT = "api/v2/plus-group/reports/comments/{comment_id}";
    public static final String APP_PATH_CREATE_CHAT_GROUP = "api/v2/easemob/group";
    public static final String APP_PATH_CREATE_CIRCLE = "api/v2/plus-group/categories/{category_id}/groups";
    public static final String APP_PATH_CREATE_CONVERSAITON = "api/v2/im/conversations";
    /**
     * Adding and deleting a tag use identical text with {tag_id}.
     */
    public static final String APP_PATH_CURRENT_USER_ADD_TAGS = "api/v2/user/tags/{tag_id}";
    public static final String APP_PATH_CURRENT_USER_DELETE_TAGS = "api/v2/user/tags/{tag_id}";
    public static final String APP_PATH_DEAL_CIRCLE_BLACKLIST = "api/v2/plus-group/groups/{circle_id}/blacklist/{member_id}";
    public static final String APP_PATH_DEAL_CIRCLE_MANAGER = "api/v2/plus-group/groups/{circle_id}/managers/{member_id}";
    public static final String APP_PATH_DEAL_CIRCLE_MEMBER_JOIN = "api/v2/plus-group/currency-groups/{circle_id}/members/{member_id}/audit";
    /**
     * Owner deletion goes to question-answers and manager deletion to qa/answers; each takes a
     * single %d id.
     */
    public static final String APP_PATH_DELETE_ANSWER_S = "api/v2/question-answers/%d";
    /**
     * Deletes a comment by numeric id; 77 gives "api/v2/comments/77".
     */
    public static final String APP_PATH_DELETE_COMMENT = "api/v2/comments/%d";
    /**
     * The id is followed by a trailing currency segment rather than ending the path: id 5 gives
     * "api/v2/feeds/5/currency".
     */
    public static final String APP_PATH_DELETE_DYNAMIC = "api/v2/feeds/%s/currency";
    public static final String APP_PATH_DELETE_DYNAMIC_COMMENT = "api/v2/feeds/{feed_id}/comments/{comment_id}/unpinned";
    public static final String APP_PATH_DELETE_GROUP_DYNAMIC = "api/v2/groups/{group}/posts/{post}";
    public static final String APP_PATH_DELETE_GROUP_DYNAMIC_COLLECT = "api/v2/groups/{group}/posts/{post}/collection";
    public static final String APP_PATH_DELETE_GROUP_DYNAMIC_COMMENT = "api/v2/groups/{group}/posts/{post}/comments/{comment}";
    /**
     * Three %d values in group, post, comment order. They are positional, so swapped arguments
     * build a different path without any error.
     */
    public static final String APP_PATH_DELETE_GROUP_DYNAMIC_COMMENT_FORMAT = "api/v2/groups/%d/posts/%d/comments/%d";
    public static final String APP_PATH_DELETE_GROUP_DYNAMIC_FORMAT = "api/v2/groups/%d/posts/%d";
    /**
     * Same text as APP_PATH_DIGG_MYCOLLECT_GROUP_DYNAMIC, so liking and unliking a group post
     * share one path.
     */
    public static final String APP_PATH_DELETE_MYCOLLECT_GROUP_DYNAMIC_DIGG = "api/v2/groups/{group}/posts/{post}/like";
    public static final String APP_PATH_DELETE_POST_COMMENT = "api/v2/plus-group/group-posts/{post_id}/comments/{comment_id}";
    public static final String APP_PATH_DELETE_POST_COMMENT_FORMAT = "api/v2/plus-group/group-posts/%s/comments/%s";
    public static final String APP_PATH_DELETE_QA_ANSWER_COMMENT_FORMAT = "api/v2/question-answers/%d/comments/%d";
    public static final String APP_PATH_DELETE_USER_EMAIL = "api/v2/user/email";
    public static final String APP_PATH_DELETE_USER_FRIENDS_LIST = "api/v2/user/follow-mutual";
    public static final String APP_PATH_DELETE_USER_PHONE = "api/v2/user/phone";
    public static final String APP_PATH_DIABLEUSER_FORMAT = "api/v2/system/disabled/%d";
    public static final String APP_PATH_DIGG_MYCOLLECT_GROUP_DYNAMIC = "api/v2/groups/{group}/posts/{post}/like";
    public static final String APP_PATH_DIGG_MYCOLLECT_GROUP_DYNAMIC_S = "api/v2/groups/%s/posts/%s/like";
    /**
     * Unliking uses its own unlike segment rather than the like path: id 8 gives
     * "api/v2/feeds/8/unlike".
     */
    public static final String APP_PATH_DYNAMIC_CANCEL_CLICK_LIKE_FORMAT_V2 = "api/v2/feeds/%s/unlike";
    public static final String APP_PATH_DYNAMIC_CANCEL_CLICK_LIKE_V2 = "api/v2/feeds/{feed_id}/unlike";
    public static final String APP_PATH_DYNAMIC_CLICK_LIKE_FORMAT_V2 = "api/v2/feeds/%s/like";
    public static final String APP_PATH_DYNAMIC_CLICK_LIKE_V2 = "api/v2/feeds/{feed_id}/like";
    /**
     * Comment like and cancel are flat paths with no id segment, so the feed and comment have to
     * be identified outside the path.
     */
    public static final String APP_PATH_DYNAMIC_COMMENT_LIKE = "api/v2/feeds/commentLike";
    public static final String APP_PATH_DYNAMIC_COMMENT_LIST_V2 = "api/v2/feeds/{feed_id}/comments";
    public static final String APP_PATH_DYNAMIC_COMMENT_UNLIKE = "api/v2/feeds/commentLikeCancel";
    public static final String APP_PATH_DYNAMIC_DELETE_COMMENT_V2 = "api/v2/feeds/%s/comments/%s";
    public static final String APP_PATH_DYNAMIC_DIG_LIST_V2 = "api/v2/feeds/{feed_id}/likes";
    /**
     * Root-relative feed media lists; the leading slash matters when they are resolved against a
     * base that has its own path.
     */
    public static final String APP_PATH_DYNAMIC_GET_PHOTOLIST = "/api/v2/feeds/imgList";
    public static final String APP_PATH_DYNAMIC_GET_VIDEOLIST = "/api/v2/feeds/videoList";
    public static final String APP_PATH_DYNAMIC_REPORT = "/api/v2/feeds/{feed_id}/reports";
    public static final String APP_PATH_DYNAMIC_REWARDS = "/api/v2/feeds/{feed_id}/new-rewards";
    public static final String APP_PATH_DYNAMIC_REWARDS_USER_LIST = "/api/v2/feeds/{feed_id}/rewards";
    public static final String APP_PATH_DYNAMIC_SEND_COMMENT_V2 = "api/v2/feeds/%s/comments";
    public static final String APP_PATH_DYNAMIC_TOP_AVERAGE_NUM = "/api/v2/feeds/average";
    /**
     * Uses a group/ segment, unlike the plus-group/ and groups/ prefixes of the other post paths;
     * id 4 gives "api/v2/group/posts/4/toggle-excellent".
     */
    public static final String APP_PATH_EXCELLENT_POST_FORMAT = "api/v2/group/posts/%s/toggle-excellent";
    public static final String APP_PATH_FANS_LIST = "api/v2/users/{user_id}/followers";
    public static final String APP_PATH_FOLLOW_LIST = "api/v2/users/{user_id}/followings";
    /**
     * The placeholder form is root-relative but the %d form below is not, so against a base with a
     * path the two do not resolve to the same URL.
     */
    public static final String APP_PATH_FOLLOW_TOPICS = "/api/v2/user/feed-topics/{topic_id}";
    public static final String APP_PATH_FOLLOW_TOPICS_FORMAT = "api/v2/user/feed-topics/%d";
    public static final String APP_PATH_FOLLOW_USER = "api/v2/user/followings/{user_id}";
    public static final String APP_PATH_FOLLOW_USER_FORMART = "api/v2/user/followings/%d";
    public static final String APP_PATH_FRIST_USE_DEVICE = "api/v2/ifBuyDevice";
    public static final String APP_PATH_GET_ALL_CIRCLE = "api/v2/plus-group/groups";
    public static final String APP_PATH_GET_ALL_COMMENTS = "api/v2/comments";
    public static final String APP_PATH_GET_ALL_GROUP = "api/v2/groups";
    public static final String APP_PATH_GET_ALL_POSTLIST = "api/v2/plus-group/group-posts";
    public static final String APP_PATH_GET_ANSWER_DETAIL_S = "api/v2/question-answers/%s";
    /**
     * The user collection path without an id segment, so several users are requested from the
     * collection itself.
     */
    public static final String APP_PATH_GET_BATCH_SPECIFIED_USER_INFO = "api/v2/users";
    public static final String APP_PATH_GET_BIND_THIRDS = "api/v2/user/socialite";
    public static final String APP_PATH_GET_BOOTSTRAPERS_INFO = "api/v2/bootstrappers";
    public static final String APP_PATH_GET_CHECK_NOTE = "api/v2/purchases/{note}";
    public static final String APP_PATH_GET_CHECK_USER_NAME = "api/v2/userNameCheck";
    public static final String APP_PATH_GET_CIRCLEDETAIL = "api/v2/plus-group/groups/{circle_id}";
    public static final String APP_PATH_GET_CIRCLELIST = "api/v2/plus-group/categories/{category_id}/groups ";
    public static final String APP_PATH_GET_CIRCLEMEMBERS = "api/v2/plus-group/groups/{circle_id}/members";
    public static final String APP_PATH_GET_CIRCLE_CATEGROIES = "api/v2/plus-group/categories";
    public static final String APP_PATH_GET_CIRCLE_COUNT = "api/v2/plus-group/groups/count";
    public static final String APP_PATH_GET_CIRCLE_EARNINGLIST = "api/v2/plus-group/groups/{circle_id}/incomes";
    public static final String APP_PATH_GET_CIRCLE_MEMBERS = "api/v2/plus-group/groups/{circle_id}/members";
    public static final String APP_PATH_GET_CIRCLE_MEMBER_JOIN = "api/v2/plus-group/user-group-audit-members";
    public static final String APP_PATH_GET_CIRCLE_REPOTS = "api/v2/plus-group/reports";
    public static final String APP_PATH_GET_COLLECT_DYNAMIC_LIST_V2 = "api/v2/feeds/collections";
    public static final String APP_PATH_GET_CONVERSAITON_LIST = "api/v2/im/conversations/list/all";
    public static final String APP_PATH_GET_COUPON = "/api/v2/user/getCoupon";
    public static final String APP_PATH_GET_CREATE_RULE = "api/v2/plus-group/groups/protocol";
    public static final String APP_PATH_GET_CURRENT_USER_INFO = "api/v2/user";
    public static final String APP_PATH_GET_DAILY_TOPIC = "/api/v2/dailyTopic";
    public static final String APP_PATH_GET_DYNAMIC_DETAIL = "api/v2/feeds/{feed_id}";
    public static final String APP_PATH_GET_DYNAMIC_LIST_V2 = "api/v2/feeds";
    public static final String APP_PATH_GET_GROUP_ADD_MEMBER = "api/v2/easemob/group/member";
    public static final String APP_PATH_GET_GROUP_DETAIL = "api/v2/groups/{group}";
    public static final String APP_PATH_GET_GROUP_DYNAMIC_COMMENT_LIST = "api/v2/groups/{group}/posts/{post}/comments";
    public static final String APP_PATH_GET_GROUP_DYNAMIC_DETAIL = "api/v2/groups/{group}/posts/{post}";
    public static final String APP_PATH_GET_GROUP_DYNAMIC_LIST = "api/v2/groups/{group}/posts";
    /**
     * Carries its query inside the template: "g1" gives "api/v2/easemob/group?im_group_id=g1". The
     * _S form below is the bare path, so its group id must be supplied some other way.
     */
    public static final String APP_PATH_GET_GROUP_INFO = "api/v2/easemob/group?im_group_id=%s";
    public static final String APP_PATH_GET_GROUP_INFO_S = "api/v2/easemob/group";
    public static final String APP_PATH_GET_GROUP_INFO_S_FACE = "api/v2/easemob/groups";
    public static final String APP_PATH_GET_GROUP_MEMBER_COUNT = "api/v2/plus-group/groups/{group_id}/role/count";
    public static final String APP_PATH_GET_IM_INFO = "api/v2/im/users";
    public static final String APP_PATH_GET_IM_INFO_V2 = "api/v2/easemob/password";
    public static final String APP_PATH_GET_MINE_POSTLIST = "api/v2/plus-group/user-group-posts";
    public static final String APP_PATH_GET_MUSICS = "api/v2/music/songs";
    public static final String APP_PATH_GET_MYCOLLECT_GROUP_DYNAMIC_DIGG_LIST = "api/v2/groups/{group}/posts/{post}/likes";
    public static final String APP_PATH_GET_MYCOLLECT_GROUP_DYNAMIC_LIST = "api/v2/groups/posts/collections";
    public static final String APP_PATH_GET_MY_COMMENTS = "api/v2/user/comments";
    public static final String APP_PATH_GET_MY_DIGGS = "api/v2/user/likes";
    public static final String APP_PATH_GET_MY_JOINED_CIRCLE = "api/v2/plus-group/user-groups";
    public static final String APP_PATH_GET_PAYTOKEN = "api/v2/brainToken";
    public static final String APP_PATH_GET_POSTLIST = "api/v2/plus-group/groups/{circle_id}/posts";
    public static final String APP_PATH_GET_POSTLIST_BY_ID = "api/v2/group/simple-posts";
    public static final String APP_PATH_GET_PRE_POSTLIST = "api/v2/group/groups/{circle_id}/preview-posts";
    public static final String APP_PATH_GET_QUESTIONS_LSIT = "api/v2/questions";
    public static final String APP_PATH_GET_RECOMMEND_CIRCLE = "api/v2/plus-group/recommend/groups";
    public static final String APP_PATH_GET_RESET_INFO = "api/v2/user/searchResetInfo";
    public static final String APP_PATH_GET_REWARD_POST_LIST = "api/v2/plus-group/group-posts/{post_id}/rewards";
    public static final String APP_PATH_GET_ROUNDCIRCLE = "api/v2/plus-group/round/groups ";
    public static final String APP_PATH_GET_SIMPLE_QUESTION_ANSWER_LIST = "api/v2/qa/reposted-answers";
    public static final String APP_PATH_GET_SINGLE_CONVERSAITON = "api/v2/im/conversations/{cid}";
    /**
     * An absolute URL on its own host, so it needs no base, unlike the relative paths around it.
     */
    public static final String APP_PATH_GET_SOFT_DOCUMENT = "http://aws.carlegacy.example/AdPush/Api/getSoftDetailByName";
    public static final String APP_PATH_GET_SYSTEM_CONVERSATIONS = "api/v2/conversations";
    public static final String APP_PATH_GET_TOPICDETAIL = "/api/v2/feed/topics/{topic_id}";
    public static final String APP_PATH_GET_TOPIC_DYNAMIC = "/api/v2/feed/topics/{topic_id}/feeds";
    public static final String APP_PATH_GET_TOPIC_EXPERT_LIST = "api/v2/question-experts";
    public static final String APP_PATH_GET_TOPIC_PARTICIPANTS = "/api/v2/feed/topics/{topic_id}/participants";
    public static final String APP_PATH_GET_TOP_POST_COMMENT = "api/v2/plus-group/pinned/comments";
    /**
     * Absolute, unlike its relative neighbours. If it is resolved against a base by URI rules, the
     * base is ignored.
     */
    public static final String APP_PATH_GET_USER_BLACK_LIST = "https://user.carvendor.example/api/user/shields";
    public static final String APP_PATH_GET_USER_JOINED_GROUP = "api/v2/groups/joined";
    public static final String APP_PATH_GET_USER_POINT = "/api/v2/user/getUserPoint";
    public static final String APP_PATH_GET_USER_TAGS = "api/v2/users/{user_id}/tags";
    public static final String APP_PATH_HANDLE_COLLECT_V2 = "api/v2/feeds/{feed_id}/collections";
    public static final String APP_PATH_HANDLE_COLLECT_V2_FORMAT = "api/v2/feeds/%s/collections";
    public static final String APP_PATH_HANDLE_QUESTION_FOLLOW_S = "api/v2/user/question-watches/%s";
    public static final String APP_PATH_HANDLE_TOPIC_FOLLOW_S = "api/v2/user/question-topics/%s";
    public static final String APP_PATH_HANDLE_UNCOLLECT_V2 = "api/v2/feeds/{feed_id}/uncollect";
    public static final String APP_PATH_HANDLE_UNCOLLECT_V2_FORMAT = "api/v2/feeds/%s/uncollect";
    public static final String APP_PATH_INFO_COLLECTION = "api/v2/news/{news}/collections";
    public static final String APP_PATH_INFO_COLLECTION_LIST = "api/v2/news/collections";
    public static final String APP_PATH_INFO_COLLECTION_S = "api/v2/news/%s/collections";
    public static final String APP_PATH_INFO_COMMENT_V2 = "api/v2/news/{news}/comments";
    public static final String APP_PATH_INFO_COMMENT_V2_S = "api/v2/news/%s/comments";
    public static final String APP_PATH_INFO_DELETE = "api/v2/news/categories/{category}/news/{news}";
    public static final String APP_PATH_INFO_DELETE_COMMENT_V2 = "api/v2/news/{news}/comments/{comment}";
    public static final String APP_PATH_INFO_DELETE_COMMENT_V2_S = "api/v2/news/%s/comments/%s";
    public static final String APP_PATH_INFO_DETAIL = "api/v2/news/{news}";
    /**
     * A share-page path rather than an API path: root-relative with a fixed query, so news 6 gives
     * "/news/6?from=4".
     */
    public static final String APP_PATH_INFO_DETAILS_FORMAT = "/news/%s?from=4";
    public static final String APP_PATH_INFO_DETAIL_RELATION = "api/v2/news/{news}/correlations";
    public static final String APP_PATH_INFO_DIG_LIST = "api/v2/news/{news}/likes";
    public static final String APP_PATH_INFO_DIG_V2 = "api/v2/news/{news}/likes";
    public static final String APP_PATH_INFO_DIG_V2_S = "api/v2/news/%s/likes";
    public static final String APP_PATH_INFO_FOLLOW_LIST = "api/v2/news/categories/follows";
    public static final String APP_PATH_INFO_GET_COMMENT = "api/v2/news/{news}/comments";
    public static final String APP_PATH_INFO_LIST_V2 = "api/v2/news";
    public static final String APP_PATH_INFO_MANAGER_DELETE = "api/v2/news/posts/{id}";
    public static final String APP_PATH_INFO_PINNED = "api/v2/news/{news}/pinneds";
    public static final String APP_PATH_INFO_PINNED_S = "api/v2/news/%s/pinneds";
    public static final String APP_PATH_INFO_REPORT = "/api/v2/news/{news_id}/reports";
    public static final String APP_PATH_INFO_REWARDS = "/api/v2/news/{news_id}/new-rewards";
    public static final String APP_PATH_INFO_REWARDS_COUNT = "/api/v2/news/{news_id}/rewards/sum";
    public static final String APP_PATH_INFO_REWARDS_USER_LIST = "/api/v2/news/{news_id}/rewards";
    public static final String APP_PATH_INFO_TOP_AVERAGE_NUM = "/api/v2/news/average";
    public static final String APP_PATH_INFO_TOP_LIST = "api/v2/news/categories/pinneds";
    public static final String APP_PATH_INFO_TYPE_V2 = "api/v2/news/cates";
    public static final String APP_PATH_JOIN_GROUP = "api/v2/groups/{group}/join";
    public static final String APP_PATH_JOIN_GROUP_S = "api/v2/groups/%s/join";
    public static final String APP_PATH_LIKE_ANSWER_FORMAT = "api/v2/question-answers/%d/likes";
    public static final String APP_PATH_LIKE_POST = "api/v2/plus-group/group-posts/{post_id}/likes";
    public static final String APP_PATH_LIKE_POST_FORMAT = "api/v2/plus-group/group-posts/%s/likes";
    public static final String APP_PATH_LOGIN = "api/v2/auth/login_new";
    public static final String APP_PATH_MANAGER_DELETE_ANSWER_S = "api/v2/qa/answers/%d";
    public static final String APP_PATH_MANAGER_TOP_POST = "api/v2/plus-group/pinned/posts/{post_id}/create";
    public static final String APP_PATH_MODIFY_TOPICS = "/api/v2/feed/topics/{topic_id}";
    public static final String APP_PATH_MUSIC_ABLUM_COLLECT = "api/v2/music/specials/{special_id}/collection";
    public static final String APP_PATH_MUSIC_ABLUM_COLLECT_FORMAT = "api/v2/music/specials/%s/collection";
    public static final String APP_PATH_MUSIC_ABLUM_COMMENT = "api/v2/music/specials/{special_id}/comments";
    public static final String APP_PATH_MUSIC_ABLUM_COMMENT_FORMAT = "api/v2/music/specials/%s/comments";
    public static final String APP_PATH_MUSIC_ABLUM_COMMENT_LIST = "api/v2/music/specials/{special_id}/comments";
    public static final String APP_PATH_MUSIC_ABLUM_DETAILS = "api/v2/music/specials/{special_id}";
    public static final String APP_PATH_MUSIC_ABLUM_LIST = "api/v2/music/specials";
    public static final String APP_PATH_MUSIC_ABLUM_SHARE = "api/v2/music/specials/%s/share";
    public static final String APP_PATH_MUSIC_ALBUM_PAIDS = "api/v2/music-specials/paids";
    public static final String APP_PATH_MUSIC_COLLECT_ABLUM_LIST = "api/v2/music/collections";
    public static final String APP_PATH_MUSIC_COMMENT = "api/v2/music/{music_id}/comments";
    public static final String APP_PATH_MUSIC_COMMENT_FORMAT = "api/v2/music/%s/comments";
    public static final String APP_PATH_MUSIC_DELETE_COMMENT = "api/v2/music/{music_id}/comments/{comment_id}";
    /**
     * Two %d values filled by position, music id first: (3, 8) gives "api/v2/music/3/comments/8";
     * the form above uses named placeholders instead.
     */
    public static final String APP_PATH_MUSIC_DELETE_COMMENT_FORMAT = "api/v2/music/%d/comments/%d";
    public static final String APP_PATH_MUSIC_DETAILS = "api/v2/music/{music_id}";
    public static final String APP_PATH_MUSIC_DIGG = "api/v2/music/{music_id}/like";
    public static final String APP_PATH_MUSIC_DIGG_FORMAT = "api/v2/music/%s/like";
    public static final String APP_PATH_MUSIC_PAIDS = "api/v2/music/paids";
    public static final String APP_PATH_MUSIC_SHARE = "api/v2/music/%s/share";
    public static final String APP_PATH_POST = "api/v2/plus-group/groups/{circle_id}/posts/{post_id}";
    public static final String APP_PATH_POST_FORMAT = "api/v2/plus-group/groups/%s/posts/%s";
    public static final String APP_PATH_PUBLISH_INFO = "api/v2/news/categories/{category}/currency-news";
    public static final String APP_PATH_PUBLISH_POST = "api/v2/plus-group/groups/{circle_id}/posts";
    public static final String APP_PATH_PUT_EXIT_CIRCLE = "api/v2/plus-group/groups/{circle_id}/exit";
    public static final String APP_PATH_PUT_EXIT_CIRCLE_FROMAT = "api/v2/plus-group/groups/%s/exit";
    public static final String APP_PATH_PUT_JOIN_CIRCLE = "api/v2/plus-group/currency-groups/{circle_id}";
    public static final String APP_PATH_QA_ANSWER_LOOK = "api/v2/question-answers/{answer_id}/currency-onlookers";
    public static final String APP_PATH_QA_ANSWER_REPORT = "api/v2/question-answers/{answer_id}/reports";
    public static final String APP_PATH_QA_ANSWER_REWARD = "api/v2/question-answers/{answer_id}/new-rewards";
    public static final String APP_PATH_QA_ANSWER_REWARD_USER_LIST = "api/v2/question-answers/{answer_id}/rewarders";
    public static final String APP_PATH_QA_REPORT = "api/v2/questions/{question_id}/reports";
    public static final String APP_PATH_RANKLIST = "api/v2/user/rankList";
    public static final String APP_PATH_REFRESH_TOKEN = "api/v2/auth/refresh";
    public static final String APP_PATH_REFUSE_CIRCLE_REPOT = "api/v2/plus-group/reports/{report_id}/reject";
    public static final String APP_PATH_REFUSE_DYNAMIC_COMMENT = "api/v2/user/feed-comment-currency-pinneds/{pinned_id}";
    public static final String APP_PATH_REFUSE_INFO_COMMENT = "/api/v2/news/{news_id}/comments/{comment_id}/currency-pinneds/{pinned_id}/reject";
    public static final String APP_PATH_REFUSE_POST = "api/v2/plus-group/currency-pinned/posts/{post_id}/reject";
    public static final String APP_PATH_REFUSE_POST_COMMENT = "api/v2/plus-group/currency-pinned/comments/{comment_id}/reject";
    public static final String APP_PATH_REMOTE_CODE = "api/v2/user/makeRemoteCode";
    public static final String APP_PATH_REMOVE_USER_FROM_BLACK_LIST = "api/v2/user/black/{user_id}";
    public static final String APP_PATH_REPORT_COMMON_COMMENT = "api/v2/report/comments/{comment_id}";
    public static final String APP_PATH_REPORT_TOPIC = "/api/v2/user/report-feed-topics/{topic_id}";
    public static final String APP_PATH_REPORT_USER = "api/v2/report/users/{user_id}";
    public static final String APP_PATH_REVIEW_DYNAMIC_COMMENT = "api/v2/user/feed-comment-pinneds";
    public static final String APP_PATH_REWARD_POST = "api/v2/plus-group/group-posts/{post_id}/new-rewards";
    public static final String APP_PATH_REWARD_USER = "api/v2/user/{user_id}/new-rewards";
    public static final String APP_PATH_SEND_DYNAMIC_V2 = "api/v2/feeds";
    public static final String APP_PATH_SEND_GROUP_DYNAMIC = "api/v2/groups/{group}/posts";
    public static final String APP_PATH_SEND_QUESTION_COMMENT_S = "api/v2/questions/%s/comments";
    public static final String APP_PATH_SET_CIRCLE_PERMISSIONS = "api/v2/plus-group/groups/{circle_id}/permissions";
    public static final String APP_PATH_SGET_HOT_CITY = "api/v2/locations/hots";
    /**
     * Share paths in this block start with a slash and end with a fixed from query, so they follow
     * a site host that has no trailing slash.
     */
    public static final String APP_PATH_SHARE_DYNAMIC = "/feeds/%s?from=4";
    /**
     * Explicit argument indexes let arguments be reused or reordered: (7, 42) gives
     * "/groups/7/posts/42?from=4". Supplying only one argument throws
     * MissingFormatArgumentException.
     */
    public static final String APP_PATH_SHARE_GROUNP_DYNAMIC = "/groups/%1$s/posts/%2$s?from=4";
    /**
     * The second argument fills the type value: (7, "x") gives "/groups/7?type=x&from=4".
     */
    public static final String APP_PATH_SHARE_GROUP = "/groups/%1$s?type=%2$s&from=4";
    public static final String APP_PATH_SHARE_QA_ANSWER_DETAIL = "/questions/%1$s/answers/%2$s?from=4";
    public static final String APP_PATH_SHARE_QA_QUESTION_DETAIL = "/questions/%s?from=4";
    public static final String APP_PATH_SHARE_QA_TOPIC = "/question-topics/%s?from=4";
    public static final String APP_PATH_SHARE_TOPIC = "/feed/topics/%1$s?type=%2$s&from=4";
    public static final String APP_PATH_SHARE_USERINFO = "/users/%s?from=4";
    /**
     * QR variant without the from query, so the same user id yields a shorter link: 5 gives
     * "/users/5".
     */
    public static final String APP_PATH_SHARE_USERINFO_QR = "/users/%s";
    public static final String APP_PATH_SPEEDMILERECORD = "api/v2/user/speedMileRecord";
    public static final String APP_PATH_STATISTICAL = "api/v2/user/statisticalLog";
    /**
     * Files are addressed either by a file id here or by a content hash under files/uploaded/ in
     * the next path.
     */
    public static final String APP_PATH_STORAGE_GET_FILE = "api/v2/files/{file}";
    public static final String APP_PATH_STORAGE_HASH = "api/v2/files/uploaded/{hash}";
    /**
     * A plain marker word with no slash, not a path; nothing here joins it to a base.
     */
    public static final String APP_PATH_STORAGE_HEADER_FLAG = "tsplus_upload";
    public static final String APP_PATH_STORAGE_UPLAOD = "api/v2/storage";
    public static final String APP_PATH_STORAGE_UPLAOD_FILE = "api/v2/files";
    public static final String APP_PATH_SYSTEM_FEEDBACK = "api/v2/user/feedback";
    public static final String APP_PATH_TOPICS = "/api/v2/feed/topics";
    /**
     * Pinning goes to currency-pinneds paths, while pinned lists are read from plain pinned/ paths
     * such as APP_PATH_TOP_POST_LIST.
     */
    public static final String APP_PATH_TOP_DYNAMIC = "api/v2/feeds/{feed_id}/currency-pinneds";
    public static final String APP_PATH_TOP_DYNAMIC_COMMENT = "api/v2/feeds/{feed_id}/comments/{comment_id}/currency-pinneds";
    public static final String APP_PATH_TOP_INFO = "/api/v2/news/{news_id}/currency-pinneds";
    public static final String APP_PATH_TOP_INFO_COMMENT = "/api/v2/news/{news_id}/comments/{comment_id}/currency-pinneds";
    public static final String APP_PATH_TOP_POST = "api/v2/plus-group/currency-pinned/posts/{post_id}";
    public static final String APP_PATH_TOP_POST_AVERAGE_NUM = "api/v2/plus-group/average";
    public static final String APP_PATH_TOP_POST_COMMENT = "api/v2/plus-group/currency-pinned/comments/{comment_id}";
    public static final String APP_PATH_TOP_POST_LIST = "api/v2/plus-group/pinned/posts";
    public static final String APP_PATH_UNCOLLECT_POST_FORMAT = "api/v2/plus-group/group-posts/%s/uncollect";
    public static final String APP_PATH_UNDO_TOP_POST = "api/v2/plus-group/pinned/posts/{post_id}/cancel";
    /**
     * Takes {category_id} and then {news_id}, whereas APP_PATH_INFO_DELETE names the same segments
     * {category} and {news}.
     */
    public static final String APP_PATH_UPDATE_INFO = "api/v2/news/categories/{category_id}/news/{news_id}";
    public static final String APP_PATH_UPDATE_QUESTION_REWARD = "api/v2/currency-questions/{question}/amount";
    public static final String APP_PATH_UPDATE_USER_AVATAR = "api/v2/user/avatar";
    public static final String APP_PATH_UPDATE_USER_BG = "api/v2/user/bg";
    public static final String APP_PATH_UPDATE_USER_PHONE_OR_EMAIL = "api/v2/user";
    public static final String APP_PATH_USER_COLLECT_ANSWER_FORMAT = "api/v2/user/question-answer/collections";
    public static final String APP_POST_GET_ORDER_FIRST_SHARE = "/api/v2/user/obtainPoint";
    public static final String APP_QUESTIONS = "questions";
    public static final String APP_QUESTIONS_ANSWER = "question-answers";
    public static final String DIAG_FEEDBACK_HIS = "/api/feedbackInfo/getDataList";
    public static final String DIAG_FEEDBACK_HIS_DETAIL = "/api/feedbackInfo/queryFeedbackInfo";
    /**
     * Feed type values. Most are single words, but DYNAMIC_TYPE_SOMEONE is a template: "12" gives
     * "users/12", which extends DYNAMIC_TYPE_USERS.
     */
    public static final String DYNAMIC_TYPE_EMPTY = "empty";
    public static final String DYNAMIC_TYPE_FOLLOWS = "follow";
    public static final String DYNAMIC_TYPE_HOTS = "hot";
    public static final String DYNAMIC_TYPE_MY_COLLECTION = "collections";
    public static final String DYNAMIC_TYPE_NEW = "new";
    public static final String DYNAMIC_TYPE_REPORT = "report";
    public static final String DYNAMIC_TYPE_SOMEONE = "users/%s";
    public static final String DYNAMIC_TYPE_USERS = "users";
    /**
     * A complete URL with no base needed. As a final literal it is inlined into each reader, so
     * editing it requires rebuilding them.
     */
    public static final String FCM_TOKEN = "http://systemus.carportal.example/api/user-firebase-tokens";
    public static final String GET_BLUE_SOFT = "http://systemus.carportal.example/api/get-t100-upgrade_file";
    public static final String GET_DEMO_INFO = "api/v2/getTokenDamen";
    public static final String GET_DRIVER_FREE_VIN = "api/v2/user/getDriverVinList";
    public static final String GET_MODEL_PAGE = "https://apicloud.carportal-cn.example/api/api/vehicleModelData/getModelPage";
    public static final String GET_NOTICE_UNREAD = "https://user.carvendor.example/api/notice/unread";
    public static final String INFO_TYPE_COLLECTIONS = "-1000";
    /**
     * Identical to NEW_BASE_URL; both names give the same final string ending in a slash.
     */
    public static final String NEW_BASE = "https://user.carvendor.example/";
    public static final String NEW_BASE_URL = "https://user.carvendor.example/";
    public static final String ORDER_DELETE = "https://order.carvendor.example/api/v2/order/delete_order";
    public static final String PRICE_ADJUSTMENT_DIAGNOSED_VEHICLES = "https://order.carvendor.example/api/v1/price-adjustment/diagnosed-vehicles";
    public static final String URL_ABOUT_US = "api/v2/aboutus";
    public static final String URL_INTEGRATION_SHOP = "api/v2/currency/shop";
    public static final String URL_JIPU_SHOP = "http://demo.shopdemo.example";

    /**
     * Fixed at class initialization from APP_DOMAIN as the files path on that host; a file id is
     * appended directly after the trailing slash.
     */
    public static final String PERSONAL_IMG_PATH_V2 = APP_DOMAIN + "api/v2/files/";
    /**
     * Same text as PERSONAL_IMG_PATH_V2, so images and videos share one files path.
     */
    public static final String PERSONAL_VIDEO_PATH_V2 = APP_DOMAIN + "api/v2/files/";
    /**
     * A template built from the initial APP_DOMAIN: user id 3 gives the host followed by
     * "api/v2/users/3/avatar".
     */
    public static final String IMAGE_AVATAR_PATH_V2 = APP_DOMAIN + "api/v2/users/%s/avatar";
    // 广告链接匹配规则
    public static final String ADVERT_DYNAMIC = APP_DOMAIN + ".*?feeds/(\\d+).*";
    public static final String ADVERT_INFO = APP_DOMAIN + ".*?news/(\\d+).*";
    /**
     * Post links also match this pattern, because "groups/7/posts/42" contains groups/ followed by
     * digits. Testing ADVERT_POST first is what separates the two cases.
     */
    public static final String ADVERT_CIRCLE = APP_DOMAIN + ".*?groups/(\\d+).*";
    /**
     * Two groups: for a link ending "groups/7/posts/42", group 1 is "7" and group 2 is "42".
     */
    public static final String ADVERT_POST = APP_DOMAIN + ".*?groups/(\\d+)/posts/(\\d+).*";
    /**
     * Answer links such as "questions/5/answers/9" also match here with group 1 "5", so
     * ADVERT_ANSWER has to be tried first to capture the answer id.
     */
    public static final String ADVERT_QUESTION = APP_DOMAIN + ".*?questions/(\\d+).*";
    /**
     * Only the answer id is captured; the question id is matched by \d+ without a group, so for
     * "questions/5/answers/9" group 1 is "9".
     */
    public static final String ADVERT_ANSWER = APP_DOMAIN + ".*?questions/\\d+/answers/(\\d+).*";
    /**
     * Requires the literal "topic/" directly before the digits; text such as "topics/3" has an s
     * in between and does not match.
     */
    public static final String ADVERT_TOPIC = APP_DOMAIN + ".*?topic/(\\d+).*";
    /**
     * Unlike the other ADVERT_* patterns it has no wildcard after the host or after the digits.
     * Under Pattern.matches the link must therefore be exactly the host, "api/v2/question-topics/"
     * and the id.
     */
    public static final String ADVERT_QUESTION_TOPIC = APP_DOMAIN + "api/v2/question-topics/(\\d+)";
    /**
     * Built from CLOUD_BASE_URL_US once at class initialization, so a later change to that base
     * does not reach this constant.
     */
    public static final String AUTO_UPLOAD_FEEDBACK = CLOUD_BASE_URL_US
            + "/api/api/feedbackInfo/addDiagFeedbackAuto";

    /**
     * These user-service URLs spell out their host instead of building on NEW_BASE_URL, so
     * changing that base does not affect them.
     */
    public static final String COMMUNITY_LIST = "https://user.carvendor.example/api/v2/topics/list";//社区主题列表
    public static final String FOLLOW_USER = "https://user.carvendor.example/api/v2/follow/user";//关注用户
    public static final String FOLLOW_LIST = "https://user.carvendor.example/api/v2/follow/list";//我关注的人的列表
    public static final String UPDATE_LOG = "http://cloud.carportal-cn.example/system/uploadFile/uploadFile";//更新日志
    public static final String CHECK_LOG_CONFIG = "http://systemus.carportal.example/api/userLog/config";//日志上传配置
    public static final String UPLOAD_LOG_CONFIG = "http://systemus.carportal.example/api/diagLog/save";//日志上传配置
    public static final String UPLOAD_LOG = "http://systemus.carportal.example/api/observer-log";//上传日志
    public static final String UPLOAD_FILE = "http://systemus.carportal.example/api/publicUpload";//上传日志
    public static final String MEMBER_PAY = "https://user.carvendor.example/api/member/memberPay";//会员订阅
    public static final String GET_LOG_USER = "http://systemus.carportal.example/api/observer-users";//获取日志用户
    public static final String COMMUNITY_INFO = "https://user.carvendor.example/api/v2/posts/info"; //社区点详情
    public static final String APP_PATH_TOKEN_EXPIERD = "api/music_window_rotate-token"; //token过期
    public static final String PHYSICAL_INFO = "https://user.carvendor.example/api/track/info";
    public static final String CASE_INFO = "https://user.carvendor.example/api/v2/case/info";
    public static final String COMMUNITY_USER_INFO = "https://user.carvendor.example/api/v2/community/info";//获取社区个人信息
    public static final String SHIELD_REPORT = "https://user.carvendor.example/api/posts/shield"; //屏蔽或者举报
    public static final String COMMENT_LIST = "https://user.carvendor.example/api/common/comment/list"; //获取评论列表
    public static final String SEND_COMMENT = "https://user.carvendor.example/api/common/comment"; //发评论
    public static final String COMMENT_TYPE = "https://user.carvendor.example/api/v2/comment/log"; //评论类型记录
    public static final String COMMON_DELETE = "https://user.carvendor.example/api/common/delete"; //删除我的主题或者评论
    /**
     * Spelled out in full rather than built from OBD_900_HOST below, so a change to that constant
     * leaves this URL unchanged.
     */
    public static final String DEL_OBD_900_REPORT = "http://linkus.api.carvendor.example/Home/Cloud/deleteReport"; //删除obd 900报告
    /**
     * A base ending in a slash. REPORT_OBD_900, REPORT_LIST_OBD_900, REPORT_LIST_GET_DTC and
     * CHECK_ODB_IS_OPEN append method names to it; because they are final concatenations of
     * constants, they are compile-time constants too.
     */
    public static final String OBD_900_HOST = "http://linkus.api.carvendor.example/Home/Cloud/";
    /**
     * Includes an explicit port and ends in "/api" with no slash, so any path added to it must
     * begin with one.
     */
    public static final String OBD_900_HOST_CLOUD = "http://cloud.carportal-cn.example:9090/api";
    /**
     * Compile-time concatenation: OBD_900_HOST + "reportObd900" gives a URL whose path ends in
     * "/Home/Cloud/reportObd900".
     */
    public static final String REPORT_OBD_900 = OBD_900_HOST + "reportObd900"; //上传obd 900报告
    public static final String REPORT_LIST_OBD_900 = OBD_900_HOST + "userReportList"; //obd 900报告列表
    public static final String REPORT_LIST_GET_DTC = OBD_900_HOST + "getDtcInfo"; //obd 900报告列表
    /**
     * Relative, unlike the absolute OBD entries around it, so a base must be prepended.
     */
    public static final String COMPLAINT_STORE = "api/v2/complaint/store"; //投诉
    public static final String CHECK_ODB_IS_OPEN = OBD_900_HOST + "getConfigOBD900"; //检测obd900是否开启
    public static final String GET_AUTO_CODE_BY_VIN = "http://app.api.carvendor.example/api/getBrandByVin";
    public static final String GET_FCA_TIME = "https://apicloud.carportal.example/api/api/fcaBuyInfo/getFcaValidityTime";


    // obd 900 新增
    public static final String UPLOAD_BOTT_INFO = "https://user.carvendor.example/api/device/upload_info";
    public static final String GET_LABEL = "https://user.carvendor.example/api/v2/labels";
    /**
     * Same text as GET_REPLACE_NAME further down; they are two names for one URL.
     */
    public static final String GET_DEVICE_NAME = "http://app.api.carvendor.example/api/replacementPName";
    public static final String GET_FCA_URL = "https://user.carvendor.example/api/get_fca_order_url";
    public static final String GET_DEVICE_ICON = "https://test-community.carstage-cn.example/core-system/snImg/querySnImgUrlList";

    /**
     * Same text as RENEW_ACTIVITY further down.
     */
    public static final String MEMBER_HOME_ACTIVITY = "https://user.carvendor.example/api/v2/member/getBuyMemberList";
    public static final String VIP_STATE = "https://user.carvendor.example/api/member/subscribe/info";//会员状态

    public static final String ACTIVE_DEVISE = "https://user.carvendor.example/api/device/active";

    // vip 新增
    public static final String GET_VIP_TIME = "https://user.carvendor.example/api/member/getMemberExpiryDate"; //获取会员到期时间
    public static final String MODEL_LIST = "https://apicloud.carportal-cn.example/api/api/vehicleModelData/selectModelList";
    /**
     * A relative count path paired with SET_HML_SOFTWARE below; both live under api/v2/user/ and
     * need a base.
     */
    public static final String GET_HML_COUNT = "api/v2/user/getSelfSetNum";
    // 设置高低流速
    public static final String SET_HML_SOFTWARE = "api/v2/user/setSelfSoft";

    public static final String SET_DIAG_SOFTWARE = "https://user.carvendor.example/api/device/setSoftSelect";

    /**
     * Lacks the v2 segment, so it resolves to api/device/list under whatever base it is joined
     * with.
     */
    public static final String GET_DEVICE_LIST = "api/device/list";
    /**
     * Takes four arguments in order: file id, width, height and quality. The last three are %d and
     * must be integers: ("f1", 100, 200, 80) gives "api/v2/files/f1?w=100&h=200&q=80".
     */
    public static final String IMAGE_PATH_V2 = "api/v2/files/%s?w=%d&h=%d&q=%d";
    /**
     * Same template as IMAGE_PATH_V2_ORIGIN: the file with no size query.
     */
    public static final String FILE_PATH = "api/v2/files/%s";
    /**
     * IMAGE_PATH_V2 without the quality parameter, taking three arguments: ("f1", 100, 200) gives
     * "api/v2/files/f1?w=100&h=200".
     */
    public static final String IMAGE_PATH_NQ = "api/v2/files/%s?w=%d&h=%d";
    public static final String IMAGE_PATH_V2_ORIGIN = "api/v2/files/%s";
    /**
     * Identical to MODEL_LIST_SWID below, and separate from MODEL_LIST's selectModelList path.
     */
    public static final String YEAR_LIST_SWID = "https://apicloud.carportal-cn.example/api/api/vehicleModelData/getModelSelect";
    /**
     * Evaluated at class initialization as TOOL_H5 + H5_URL + "/diag/record?". It ends with '?',
     * so query pairs are appended directly with no further separator.
     */
    public static final String MEMBER_RECORD = TOOL_H5 + H5_URL + "/diag/record?";
    public static final String DOWNLOAD_CAN = "http://apicloud.carportal-cn.example/api/api/softInfo/getAppSoftInfoList"; // 软件列表
    public static final String MODEL_LIST_SWID = "https://apicloud.carportal-cn.example/api/api/vehicleModelData/getModelSelect";

    //pad
    public static final String TCAR_GET_FREE_SOFT = "api/v2/user/getFreeSoft";
    public static final String TCAR_SET_FREE_SOFT = "api/v2/user/setSoftFree";
    public static final String TCAR_CHECK_SOFT_ALL = "api/v2/user/checkSoftAll";
    /**
     * Same text as TCAR_SHOP_SOFT_REGISTER. In the same way, TCAR_SHOP_CAR_LIST and
     * TCAR_SHOP_SOFT_LIST share getSoftList, and TCAR_REGISTER_SN_LIST repeats
     * APP_PATH_GETDEVICELIST.
     */
    public static final String TCAR_REGISTER_SN = "api/v2/user/registerProductForPad";
    public static final String GET_APP_BIN = "http://cloud.carportal-cn.example:9090/api/api/publicSoftInfo/getPublicSoftListByName";
    /**
     * Absolute list endpoints on a host of their own, unlike the relative pad paths around them.
     */
    public static final String TCAR_SHOP_STATE_LIST = "http://api.carportal.example/Api/Index/stateList";
    public static final String TCAR_SHOP_COUNTRY_LIST = "http://api.carportal.example/Api/Index/countryList";
    public static final String TCAR_GET_COMMENT_LIST = "api/v2/user/getPointCommentList";
    public static final String TCAR_SEND_COMMENT = "api/v2/user/pointComment";
    public static final String TCAR_DELETE_COMMENT = "api/v2/user/delPointComment";
    public static final String TCAR_GET_AD_AND_PRODUCT = "http://app.api.carvendor.example/api/getAdvertisingAndProduct";
    public static final String TCAR_GET_HOT_MODEL = "http://app.api.carvendor.example/api/getPopularModels";
    public static final String TCAR_GET_SOFT_INFO = "https://apicloud.carportal-cn.example/api/api/device/softLanguageInfo/getProductByPackage";
    public static final String TCAR_SHOP_CAR_LIST = "api/v2/user/getSoftList";
    public static final String TCAR_SHOP_GET_ADDRESS = "api/v2/user/getAddressList";//地址列表
    public static final String TCAR_SHOP_ADD_ADDRESS = "api/v2/user/addressAdd";//	增加地址信息
    public static final String TCAR_SHOP_EDIT_ADDRESS = "api/v2/user/editAddress";
    public static final String TCAR_SHOP_DEL_ADDRESS = "api/v2/user/delAddress";//地址删除
    public static final String TCAR_SHOP_DEFAULT_ADDRESS = "api/v2/user/addressSetDefault";//地址设置为默认
    /**
     * This relative path and the absolute TCAR_SHOP_GET_POINT_NEW end in the same getPointTax
     * method under different prefixes: api/v2/user/ versus api/.
     */
    public static final String TCAR_SHOP_GET_POINT = "api/v2/user/getPointTax";
    public static final String TCAR_SHOP_GET_POINT_NEW = "https://user.carvendor.example/api/getPointTax";
    public static final String TCAR_REGISTER_SN_LIST = "api/v2/user/getDeviceList";
    public static final String TCAR_SHOP_HARD_LIST = "api/v2/user/getHardList";
    public static final String TCAR_SHOP_CREATE_ORDER = "api/v2/user/makeDiagOrder";
    public static final String TCAR_GET_RESET_FOUR = "api/v2/user/getAllReset";
    public static final String TCAR_IS_NEED_COMMENT = "api/v2/user/checkUserComment";
    public static final String TCAR_SHOP_SOFT_LIST = "api/v2/user/getSoftList";
    public static final String TCAR_SHOP_SOFT_REGISTER = "api/v2/user/registerProductForPad";
    public static final String TCAR_SHOP_MAKE_ORDER_SAFE = "api/v2/user/makeOrderSafe";
    public static final String TCAR_SHOP_DEFAULT_PAYDIAG = "api/v2/user/authStartDiag";

    //日本社区域名
    public static final String THINK_DEBUG_BBS_URL = "https://test-community.carstage-cn.example/";
    public static final String THINK_BBS_URL = "https://api.fixapi.example/";//日本社区域名API/
    /**
     * Same text as THINK_DEBUG_BBS_URL, while THINK_BBS_URL holds a different host; these
     * constants do not select between them.
     */
    public static final String THINK_BBS_HOST = "https://test-community.carstage-cn.example/";


    public static final String CREATE_POST = "https://user.carvendor.example/api/v2/posts/create";//发布新帖子
    public static final String ORDER_BASE = "https://order.carvendor.example/";//正式订单地址
    public static final String SEARCH_USER = "https://user.carvendor.example/api/v2/user/list";
    /**
     * An alias initialized from ORDER_BASE, so both are the same compile-time constant with a
     * trailing slash.
     */
    public static final String ORDER_BASE_URL = ORDER_BASE;

    /**
     * Ends with "target=", so the target text is appended directly as that query value.
     */
    public static final String APP_SHARE_URL_FORMAT = "redirect?target=";
    /**
     * Starts a query with '?', whereas the next constant continues one with '&'; which one fits
     * depends on whether the link already has a '?'.
     */
    public static final String APP_SHARE_URL_PLATFORM = "?from=4";
    public static final String APP_SHARE_URL_PLATFORM_2 = "&from=4";
    public static final String GET_IP_DATA = "https://api.fixapi.example/core-datapoint/datapoint_common/checkNAIpInfo";//t100 ip数据查寻

    ///////////////////////////////////////////////////////////////////////////
    // publish
    ///////////////////////////////////////////////////////////////////////////
    public static final String GET_REPLACE_NAME = "http://app.api.carvendor.example/api/replacementPName";
    public static final String GOLO_TOKEN = "https://user.carvendor.example/api/logo_retrieve";


    //积分商品接口
    public static final String APP_PATH_HANDLE_BACKGROUND_TASK = "{path}";

    public static final String APP_PATH_GET_All_ADVERT_INFO = "api/v2/advertisingspace/advertising";
    public static final String APP_PATH_GET_ADVERT_INFO = "api/v2/advertisingspace";
    /**
     * The advert list, space and single-advert paths share the advertisingspace prefix, and only
     * this one takes {advert_id}.
     */
    public static final String APP_PATH_GET_SINGLE_ADVERT_INFO = "api/v2/advertisingspace/{advert_id}/advertising";
    public static final String APP_PATH_GET_APP_NEW_VERSION = "api/v2/plus-appversion";
    public static final String APP_PATH_GET_TPMS_LIST = "api/v2/user/getPressDeviceList";
    /**
     * Same text as APP_PATH_GET_APP_NEW_VERSION.
     */
    public static final String APP_PATH_GET_APP_VERSION = "api/v2/plus-appversion";
    public static final String APP_PATH_AUTHSTART = "api/v2/authStart";
    public static final String APP_PATH_BRAINVALIDATE = "api/v2/brainValidate";
    public static final String APP_PATH_GETORDERLIST = "api/v2/user/getOrderList";
    public static final String APP_PATH_GETORDERLIST_MINI = "api/v2/user/diagOrderList";//小产品订单列表
    public static final String APP_PATH_GETORDERINFO = "api/v2/user/getOrderInfo";
    public static final String APP_PATH_GETORDERINFO1 = "api/v2/user/getOrderDetail";

    public static final String APP_PATH_SEARDCH_LOCATION = "api/v2/locations/search";//地址搜索
    public static final String APP_PATH_CHECK_IN = "api/v2/user/checkin/currency"; //打卡
    /**
     * Check-in writes go to the currency path, while reads use this plain checkin path.
     */
    public static final String APP_PATH_GET_CHECK_IN_INFO = "api/v2/user/checkin"; // 获取打卡信息
    public static final String APP_PATH_GET_CHECK_IN_RANKS =
            "api/v2/checkin-ranks"; // 获取打卡排行
    /**
     * Same path as APP_PATH_GET_CHECK_IN_RANKS.
     */
    public static final String APP_PATH_RANK_CHECK_IN = "api/v2/checkin-ranks";   // 获取打卡排行榜
    public static final String APP_PATH_RANK_INCOME = "api/v2/ranks/income"; // 获取赚取榜
    public static final String APP_PATH_RANK_NEWS = "api/v2/news/ranks";// 获取公众号排行榜
    public static final String APP_PATH_RANK_ALL_FOLLOWER = "api/v2/ranks/followers";// 获取关注排行榜
    public static final String APP_PATH_RANK_FEEDS = "api/v2/feeds/ranks";// 获取动态排行榜
    public static final String APP_PATH_RANK_ALL_RICHES = "api/v2/ranks/balance";//获取积分排行
    public static final String APP_PATH_RANK_QUESTION_LIKES = "api/v2/question-ranks/likes";//获取回答赞榜
    public static final String APP_PATH_RANK_QUESTION_ANSWER = "api/v2/question-ranks/answers"; // 获取回答数榜
    public static final String APP_PATH_RANK_QUESTION_EXPERTS = "api/v2/question-ranks/experts"; // 获取回答排行榜
    public static final String APP_PATH_GET_RECOMMENT_BY_TAG_USER_INFO = "api/v2/user/find-by-tags";
    public static final String APP_PATH_CREATE_TOPIC = "api/v2/user/question-topics/application"; // 申请话题
    public static final String APP_PATH_GET_BY_PHONE_USER_INFO = "api/v2/user/find-by-phone"; // 通过手机号找到用户

    public static final String APP_PATH_TCODEPAY = "api/v2/user/tcodePay";
    public static final String APP_PATH_TCODEPAY_MINI = "api/v2/user/tcodePayDiag";//小产品悬浮窗打开的会员入口


    public static final String CHECK_INVITE = "https://user.carvendor.example/api/verify/inviteCode";//验证邀请码

    public static final String GET_GA_DATA = "https://user.carvendor.example/api/v4/user/ga_push_data";
    public static final String ORDER_LIST = "https://order.carvendor.example/api/v2/order/get_order_list";
    public static final String RENEW_ACTIVITY = "https://user.carvendor.example/api/v2/member/getBuyMemberList";
    /**
     * Repeats ORDER_DELETE's text exactly. These order URLs are absolute and none of them build on
     * ORDER_BASE.
     */
    public static final String DELETE_REPAY = "https://order.carvendor.example/api/v2/order/delete_order";
    public static final String ORDER_INFO = "https://order.carvendor.example/api/v2/order/get_order_info";
    public static final String ORDER_REPAY = "https://order.carvendor.example/api/v2/order/anew_pay_order";
    public static final String CREATE_ORDER = "https://order.carvendor.example/api/v2/order/create_order";
    public static final String SUBMIT_RATE = "http://im.carvendor.example/api/v1/rate/create";
    public static final String GET_EXPENSE_INFO = "https://order.carvendor.example/api/v2/order/get_expense_info";
    public static final String GET_TOPICS = "https://user.carvendor.example/api/v2/topics";
    public static final String CREATE_TOPICS = "https://user.carvendor.example/api/v2/topics/create";

    //ef 服务器报告
    public static final String APP_PATH_UPLOAD_REPORT = "api/v2/user/reportStore";//上传最新服务器
    public static final String APP_PATH_REPORT = "api/v2/user/reportList";//获取最新报告
    public static final String APP_PATH_DELETE_REPORT = "api/v2/user/delReport";//删除报告

    public static final String GET_XINGPAN_TOKEN = "https://api.shopservice.example/openapi/buyer/v1/createLoginCookie";
    public static final String GET_VERSION_INFO = "https://user.carvendor.example/api/get/new_version"; //获取版本更新信息

    public static final String LIKE_REPORT = "https://user.carvendor.example/api/common/thumb"; //点赞和举报

    public static final String GET_CUSTOM_INFO = "api/v2/user/searchUserStatus"; //获取当前公司配置信息
    public static final String GET_URL_PAY = "https://user.carvendor.example/api/app_config";//获取订购的实际地址
    public static final String GET_CAR_LIST = "https://user.carvendor.example/api/v2/device/getSoftwareList";//获取车型
    public static final String GET_DIAG_PRODUCT_LIST = "http://app.api.carvendor.example/api/diagProductList";

    /**
     * A nested static holder for web-page URLs. It initializes separately from ApiConfig, the
     * first time code reads one of its non-constant fields. At that point each
     * LanguageUtils.getLanguage() call here runs once, and its result stays in the strings for the
     * life of the process. Reading a plain literal field is inlined and does not trigger that
     * initialization.
     */
    public static final class H5ApiConfig {
        // H5 root url
        public static String H5_PATH_FORMAL = "https://api.carportal.example/";
        /**
         * Ends with '&', so further query pairs are appended directly.
         */
        public static final String BUY_FCA = "https://carvendor.example/FCA_describe?logintype=androidapp&";
        /**
         * H5_PAY and H5_TEST_PAY differ only in host, and H5_ONLINE_PAY below repeats H5_PAY's
         * text.
         */
        public static final String H5_PAY = "https://h5.carportal.example/payPage/pay/cloudpay";
        public static final String H5_TEST_PAY = "https://h5-test.carstage.example/payPage/pay/cloudpay";
        public static final String PRODUCTS_BUY_THINKDIAG = "https://carportal.example/";//购买产品官网地址

        //punch(奖励金)
        public static final String REWARDS = H5_PATH_FORMAL +
                "home/Thinkdiag/appRewards/client/android/lang/" + LanguageUtils.getLanguage() +  "/uname/";
        /**
         * Built from TOOL_H5 at initialization; the trailing '&' lets further pairs be appended.
         */
        public static final String AI_FCRM_WEB = TOOL_H5 + "fcrm/home?theme=dollarfix&appSource=4&";
        /**
         * Uses the language captured at first initialization, so every later read sees that code
         * even if the language changes afterwards.
         */
        public static final String NEW_AGREEMENT = "https://h5.carportal.example/" + H5_URL + "/document/faq?" + "lang=" + LanguageUtils.getLanguage();
        /**
         * Built from H5_PATH_FORMAL, which is non-final, when this class initializes. A later
         * assignment to H5_PATH_FORMAL reaches none of REWARDS, FAQ, the two SMART_ policy pages
         * or APP_PATH_THIRD_SHAREURL.
         */
        public static final String FAQ = H5_PATH_FORMAL +
                "home/Thinkdiag/support/sid/1/client/android/lang/" + LanguageUtils.getLanguage();//常见问题

        /**
         * Ends with "userid=", so the user id is appended as the value; POINT_LIST below follows
         * the same shape.
         */
        public static final String POINT = TOOL_H5 +
                "integral?logintype=androidapp&em=EvtaVo_Pro&userid=";//积分
        public static final String POINT_LIST = TOOL_H5 +
                "pointlist?logintype=androidapp&em=EvtaVo_Pro&userid=";//积分记录
        /**
         * Both this and NEW_POINT_ end in '?', ready for a query string, and both insert H5_URL as
         * captured at initialization.
         */
        public static final String NEW_POINT = "https://h5.carportal.example/" + H5_URL + "/diag/mall?";
        public static final String NEW_POINT_ = "https://h5.carportal.example/" + H5_URL + "/diag/mailcenter?";
        public static final String INVITE_FRIENDS = "https://h5.carportal.example/" + H5_URL + "/diag/invite?";//邀请好友
        /**
         * Ends with "&lang=" and, unlike the agreement pages, does not call LanguageUtils, so the
         * language value has to be appended to it.
         */
        public static final String HOW_TO_INSTALL = TOOL_H5 + "install?logintype=androidapp" + "&lang=";//如何安装APP
        public static final String HELP_AND_FAQ = "https://h5.carportal.example/" + H5_URL + "/diag/hfdetail";
        public static final String FIND_SN = "https://h5.carportal.example/" + H5_URL + "/diag/mainpage";
        public static final String VIP_URL = "https://h5.carportal.example/vip_pay/home";
        public static final String H5_ONLINE_PAY = "https://h5.carportal.example/payPage/pay/cloudpay";
        public static final String SECURITY_RATING = "https://h5.carportal.example/car_callback/security_rating";
        public static final String RECALL_RECORD = "https://h5.carportal.example/car_callback/home";
        public static final String GPT = "https://h5.carportal.example/" + H5_URL + "/other/gpt2";

        /**
         * Shares its host and path shape with USER_AGREEMENT and differs only in the appname
         * value; both embed the language captured at initialization.
         */
        public static final String SMART_USER_AGREEMENT = "https://carportal.example/agreement/app/" +
                LanguageUtils.getLanguage() + "/UserAgreement.html?appname=TOPDON"; // 用户协议
        public static final String SMART_PRIVACY_POLICY = H5_PATH_FORMAL +
                "home/Privacy/privacy/lang/" + LanguageUtils.getLanguage() + "/name/TOPDON"; // APP隐私政策
        public static final String SMART_SERVICE_AGREEMENT = H5_PATH_FORMAL +
                "home/Privacy/public_policy/lang/" + LanguageUtils.getLanguage() + "/name/TOPDON";

        public static final String DOWNLOAD_GOOGLE = "https://play.google.com/store/apps/details?id=com.us.thinkdiag.plus";
        public static final String APP_PATH_THIRD_SHAREURL = H5_PATH_FORMAL
                + "Home/Thinkdiag/sharePage/product/thinkdiag/client/android";
        /**
         * Ends with "token=", so a token is appended as the last query value; the prefix comes
         * from TOOL_H5 at initialization.
         */
        public static final String STORE_PACKAGES = TOOL_H5 + "diagfullsoftware?client_type=1&app_name=ThinkDiag&" + "token=";//套餐商城
        public static final String USER_AGREEMENT = "https://carportal.example/agreement/app/" + LanguageUtils.getLanguage() + "/UserAgreement.html?appname=KINGBOLEN"; // 用户协议
        public static final String PRIVACY_POLICY = "https://independent.carvendor.example/agreement/app/" + LanguageUtils.getLanguage() + "/KINGBOLENPrivacyPolicy.html"; // APP隐私政策
        public static final String SERVICE_AGREEMENT = "https://api.carportal.example/home/Thinkdiag/public_policy_kingbolen/lang/" + LanguageUtils.getLanguage(); // APP隐私政策
        public static final String ONLINE_SERVICE = "https://h5.carportal.example/serviceIm/app/view";
public static final String THINK_EASY = "https://carportal.example/product/57/t1";
        /**
         * Built from H5_URL at initialization, like the other h5 pages that insert it.
         */
        public static final String DIAGNOSTIC_HELP = "https://h5.carportal.example/" + H5_URL + "/online/88";
    }

}
