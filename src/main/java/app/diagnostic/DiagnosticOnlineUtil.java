/*
 * Keeps a process-wide cache of a remote key/value base configuration and uses it to build request
 * URLs and headers for diagnostic platform hosts. The static initializer first fills
 * BASE_CONFIG_MAP from the JSON saved in ProviderPreferences. After that, any read through
 * getConfigValueWithReload that finds the cache older than termOfValidity calls reloadBaseConfig.
 * That method fetches fresh JSON with retries under the write lock, swaps the map only when the
 * SHA-256 of the response changes, and saves the JSON and reload time back. The getters derive
 * timeouts, trust hosts, user agents, flags and per-service origins from config keys with
 * fallbacks, and the header and URL helpers use the trust-host list to decide when to add device
 * headers or a signature.
 */
package app.diagnostic;

import android.os.Build;

import com.daltania.bean.KeyValue;
import com.daltania.net.HttpReturnTypeEnum;

import app.dalvalio.DiagnosticOnlineUrl;
import app.http.CertificateHostnameVerifier;
import app.http.HttpHeaders;
import app.logging.LogFactory;
import app.logging.Logger;
import app.sharedprefs.ipc.ProviderPreferences;
import app.util3.Base64Util;
import app.util3.DigestUtils;
import app.util3.NumberPadder;
import app.util3.StringUtil;
import app.util3.ThrowableUtils;
import app.util3.UniqueId;
import app.util3.UrlUtils;

import diagnostic.online.bean.DosServiceBizEnum;
import diagnostic.online.business.DiagnosticOnlineBusiness;
import diagnostic.online.request.DosClientUrlInfo;
import diagnostic.online.request.DosHttpRequest;
import diagnostic.online.util.HttpReturnCodeUtil;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Every member is static, so the cache, flags, key and user agent are shared by all threads of the
 * process.
 */
public class DiagnosticOnlineUtil {

    public static final Logger LOGGER = LogFactory.getLog(DiagnosticOnlineUtil.class.getName());
    public static final String TAG = "w10.e";

    /** 最短配置有效期(具体值，单位ms毫秒)，默认值900000L(15*60*1000) 15分钟 */
    public static final long MIN_TERM_OF_VALIDITY = 15*60*1000L;
    /** 最短刷新时间(具体值，单位ms毫秒)，默认值900000L(15*60*1000) 15分钟 */
    public static final long MIN_REFRESH_INTERVAL = 15*60*1000L;

    /**
     * The ConcurrentHashMap makes single gets and puts thread-safe, and BASE_CONFIG_LOCK also
     * keeps readers out between clear and putAll during a reload. Besides the server's keys, it
     * holds the synthetic key baseConfigJsonStrSha256, which is the hash of the JSON it was loaded
     * from.
     */
    public static final Map<String, String> BASE_CONFIG_MAP = new ConcurrentHashMap<String, String>(1000);
    /**
     * Readers take the read lock in getConfigValueWithReload. reloadBaseConfig holds the write
     * lock for the whole fetch, including up to three attempts with 3 s sleeps, so reads wait that
     * long during a reload.
     */
    public static final ReadWriteLock BASE_CONFIG_LOCK = new ReentrantReadWriteLock();
    /**
     * Set false when a reload starts and true once a response parses with the success code. It
     * decides how lastReloadTime is set afterwards.
     */
    public static volatile boolean reloadSuccess = false;
    /**
     * The write lock serializes reloads, and this flag is cleared before the lock is released. So
     * it can only be seen true when the same thread re-enters reloadBaseConfig (the write lock is
     * reentrant) while already reloading.
     */
    public static volatile boolean reloading = false;
    /**
     * Milliseconds since the epoch of the last successful reload, or a time shifted back after a
     * failed one. At 0 the difference from now far exceeds termOfValidity, so the first config
     * read triggers a reload.
     */
    public static volatile long lastReloadTime = 0L;
    /**
     * Defaults to 24 h. It is replaced by baseConfigTermOfValidity whenever the map is loaded,
     * taken raw, without the 15-minute floor that getTermOfValidity applies.
     */
    public static long termOfValidity = 24*60*60*1000L;
    /**
     * Set only by the static block. It stays null if building the key fails.
     */
    public static PublicKey rsaPublicKey;

    /**
     * Filled on the first getUserAgent call and reused afterwards.
     */
    public static String userAgent = null;

    public static final short CONFIG_VERSION = 1;

    /**
     * 清空保存的cc、ccToken和ccTokenCiphertext
     */
    public static void clearCcAndCcToken() {
        // Only clears the stored values. BASE_CONFIG_MAP and any config derived from them are left
        // untouched.
        ProviderPreferences.remove("DiagnosticOnline","cc");
        ProviderPreferences.remove("DiagnosticOnline","ccToken");
        ProviderPreferences.remove("DiagnosticOnline","ccTokenCiphertext");
    }

    /**
     * 同步设置当前进程中维护的cc和ccToken
     */
    public static synchronized boolean setCcAndCcToken(String cc, String ccToken) {
        boolean result = false;
        String commonConfigPort = null;
        try {
            // The literal text "null", in any case (for example "NULL"), is stored as a real null
            // rather than as a four-letter string.
            if("null".equalsIgnoreCase(cc)) {
                cc = null;
            }
            if("null".equalsIgnoreCase(ccToken)) {
                ccToken = null;
            }

            // Both values are written before the resolve call, so they stay stored even if that
            // call throws and the method returns false.
            ProviderPreferences.put("DiagnosticOnline","cc", cc);
            ProviderPreferences.put("DiagnosticOnline","ccToken", ccToken);

            //读取commonConfigServiceProtocolDomainPort
            final DosServiceBizEnum dosServiceBizEnum = DosServiceBizEnum.COMMON_CONFIG_SERVICE_BASE_CONFIG;
            // These codes are the base-config service itself, so resolveProtocolDomainPort returns
            // the DiagnosticConfig default without touching the map. The value is only logged.
            // result becomes true only when both puts and this call complete without throwing.
            commonConfigPort = resolveProtocolDomainPort(dosServiceBizEnum.getServiceCode(), dosServiceBizEnum.getBizCode(),dosServiceBizEnum.getServiceVersion(), false);
            result = true;

            final Logger logger = getLogger();
            if(logger.isDebugEnabled()) {
                // Only the token's length is logged, never its value.
                logger.debug("setCcAndCcToken: cc=" + cc + " ccToken" + (ccToken == null ? "=null" : (".length=" + ccToken.length())) + " commonConfigServiceProtocolDomainPort=" + (commonConfigPort) + " result=" + (result));
            }
        } catch(Throwable t) {
            final Logger logger = getLogger();
            logger.warn3("setCcAndCcToken: cc=" + cc + " ccToken" + (ccToken == null ? "=null" : (".length=" + ccToken.length())) + " commonConfigServiceProtocolDomainPort=" + (commonConfigPort) + " result=" + (result), t);
        }
        return result;
    }

    /**
     * 异步设置当前进程中维护的cc和ccToken.
     */
    public static void setCcAndCcTokenAsynchronous(final String cc, final String ccToken) {
        // The set runs later on the business executor. Because setCcAndCcToken is synchronized on
        // the class, concurrent sets apply one at a time. If the task cannot be queued, only the
        // logged result shows it, and nothing retries.
        final boolean addTaskToExecutorResult = DiagnosticOnlineBusiness.addTaskToExecutor(new Runnable() {
            @Override
            public void run() {
                try {
                    setCcAndCcToken(cc, ccToken);
                } catch(Throwable t) {
                    DiagnosticOnlineUtil.getLogger().warn3("setCcAndCcTokenAsynchronous: throwable", t);
                }
            }
        });

        final Logger logger = getLogger();
        if(logger.isDebugEnabled()) {
            logger.debug("setCcAndCcTokenAsynchronous: cc=" + cc + " ccToken" + (ccToken == null ? "=null" : (".length=" + ccToken.length())) + " addTaskToExecutorResult=" + (addTaskToExecutorResult));
        }
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    /**
     * 给定parentUrl附加上sign签名信息后生成访问url
     */
    public static String attachSignInfoToTraditionalUrl(final String parentUrl, final String url, final DosHttpRequest dosHttpRequest) {
        //url为空直接返回空串
        if(StringUtil.isEmpty(url)) {
            // An empty url yields "" even when parentUrl is present.
            return "";
        }

        //先按正统URL解析规则规范url字符串，如果url是相对路径类型，则自动根据parentUrl补全完整的绝对路径url
        final String newUrl = UrlUtils.resolveUrlWithBase(null, parentUrl, url);

        //判断newUrl是否是诊断平台域名
        final int firstSep = StringUtil.isEmpty(newUrl) ? -1 : newUrl.indexOf("://");
        // Without a "://" separator the url is not absolute, so it is returned unsigned.
        if(firstSep > -1) {
            final String dosTrustHosts = getTrustHosts();
            final String urlHost = UrlUtils.getHost(newUrl);
            // Only trusted diagnostic hosts get a signature. Other hosts get newUrl unchanged.
            final boolean isDosTrustHost = matchesTrustHosts(urlHost, dosTrustHosts);
            if(isDosTrustHost) {
                try {
                    //找到目标地址
                    final String newRealUrl;
                    //目标地址已经包含了sign参数 则忽略该次签名
                    if(newUrl.indexOf("&sign=") > -1 || newUrl.indexOf("?sign=") > -1) {
                        newRealUrl = newUrl;
                    } else {
                        //解析url信息
                        final DosClientUrlInfo dosClientUrlInfo = new DosClientUrlInfo(newUrl);

                        final String method = dosClientUrlInfo.getMethod();
                        final String serviceId = dosClientUrlInfo.getServiceId();
                        final String serviceVersion = dosClientUrlInfo.getServiceVersion();
                        // All three of method, serviceId and serviceVersion must be present to
                        // sign. If any is empty, the resolved url is returned unsigned.
                        if(StringUtil.isEmpty(method) || StringUtil.isEmpty(serviceId) || StringUtil.isEmpty(serviceVersion)) {
                            newRealUrl = newUrl;
                        } else {
                            // The pair's value is passed as buildSignedUrl's first argument and
                            // its key after the VCI serial number. Keep those positions together
                            // if either argument changes.
                            final KeyValue<String, String> accessIdAndSignKey = DiagnosticOnlineBusiness.getAccessIdAndSignKey(dosHttpRequest);
                            final String baseParentUrl = UrlUtils.getOrigin(newUrl);
                            final String servicePath = UrlUtils.getPath(newUrl);
                            final String appId = AppInfo.getApplicationId();
                            final String appVersion = AppInfo.getApplicationVersionName();

                            final String softCodesParam = dosClientUrlInfo.getSoftCodes();
                            final String softVersionsParam = dosClientUrlInfo.getSoftVersions();
                            final String vinParam = dosClientUrlInfo.getVin();

                            // The timestamp and header list are created fresh for each signing.
                            // Only the returned URL leaves this method; anything the builder adds
                            // to httpHeaderList is dropped.
                            final long currentTimeMillis = System.currentTimeMillis();
                            final ArrayList<KeyValue<String, String>> httpHeaderList = new ArrayList<KeyValue<String, String>>();
                            final String vciSnParam = DiagnosticDeviceUtils.getVciSn();

                            newRealUrl = DiagnosticOnlineUrl.buildSignedUrl(accessIdAndSignKey.getValue(), baseParentUrl, null, null, null, servicePath, vciSnParam, accessIdAndSignKey.getKey(), appId, appVersion, softCodesParam, softVersionsParam, vinParam, currentTimeMillis, httpHeaderList);
                        }
                    }
                    return newRealUrl;
                } catch(Exception e) {
                    final Logger logger = getLogger();
                    logger.warn3("attachSignInfoToTraditionalUrl: parentUrl=" + parentUrl + " url=" + url + " newUrl=" + newUrl, e);
                }
            }
        }
        return newUrl;
    }

    /**
     * 根据url创建请求header头map
     *
     * @param url                    url(原始或者重定向后的url)
     * @param callerRequestHeaderMap 调用方自己的请求header头map
     * @param addUserAgent           是否添加User-Agent
     */
    public static Map<String, String> createRequestHeaderMap(final String url, Map<String, String> callerRequestHeaderMap, final boolean addUserAgent) {
        // A new map is built on every call, and the caller's map is only read. Caller headers go
        // in first, so the platform headers put below replace any caller entry with the exact same
        // key; for example, a caller "User-Agent" is overwritten when a non-empty agent is found.
        Map<String, String> newRequestHeaderMap = new HashMap<String, String>();

        //put调用方的header
        if((callerRequestHeaderMap == null ? -1 : callerRequestHeaderMap.size()) >= 1) {
            newRequestHeaderMap.putAll(callerRequestHeaderMap);
        }

        //put网络定义的header
        final String host = UrlUtils.getHost(url);

        final String dosTrustHosts = getTrustHosts();
        final boolean isDosTrustHost = matchesTrustHosts(host, dosTrustHosts);

        if(addUserAgent) {
            // The header is set only when non-empty, so with no configured agent a caller-supplied
            // User-Agent survives.
            final String userAgentForHost = getUserAgentForHost(host, isDosTrustHost);
            if(!StringUtil.isEmpty(userAgentForHost)) {
                newRequestHeaderMap.put("User-Agent", userAgentForHost);
            }
        }

        // Device id, a fresh request id on every call, and the two locale tags when non-empty are
        // sent only to trusted hosts.
        if(isDosTrustHost) {
            newRequestHeaderMap.put("xdosdeviceid", DiagnosticDeviceUtils.getDeviceId());
            newRequestHeaderMap.put("xdosrequestid", UniqueId.generateDatedId());
            //当前应用locale
            final String appLocalTag = DiagnosticDeviceUtils.getLocale();
            if(!StringUtil.isEmpty(appLocalTag)) {
                newRequestHeaderMap.put("xdosapplocale", appLocalTag);
            }
            //系统locale
            final String systemLocalTag = StringUtil.getLocaleTag();
            if(!StringUtil.isEmpty(systemLocalTag)) {
                newRequestHeaderMap.put("xdossystemlocale", systemLocalTag);
            }
        }

        final Logger logger = getLogger();
        if(logger.isDebugEnabled()) {
            logger.debug("createRequestHeaderMap: isDosTrustHost=" + (isDosTrustHost) + " url=" + url + " host=" + host + " dosTrustHosts=" + dosTrustHosts + " newRequestHeaderMap=" + (newRequestHeaderMap));
        }

        return newRequestHeaderMap;
    }

    /**
     * 判断host是否属于诊断平台域名，未配置dosTrustHosts时仅匹配默认配置服务域名
     */
    private static boolean matchesTrustHosts(final String host, final String dosTrustHosts) {
        // An empty host never matches. getTrustHosts never returns empty, so the empty-list case
        // only arises from other callers.
        if(StringUtil.isEmpty(host) || StringUtil.isEmpty(dosTrustHosts)) {
            return false;
        }
        // "*" is what getTrustHosts returns when dosTrustHosts is not configured. In that case
        // only the host of the default base-config origin matches, compared ignoring case.
        if("*".equals(dosTrustHosts)) {
            final String defaultHost = UrlUtils.getHost(DiagnosticConfig.getProtocolDomainPort());
            return !StringUtil.isEmpty(defaultHost) && defaultHost.equalsIgnoreCase(host);
        }
        // Otherwise matching is done by CertificateHostnameVerifier.hostMatches against the
        // comma-wrapped list.
        return CertificateHostnameVerifier.hostMatches(host, dosTrustHosts);
    }

    /**
     * 根据url创建请求header头map(不含调用方header)
     *
     * @param url             url(原始或者重定向后的url)
     * @param isDstralRequest 是否添加User-Agent
     */
    public static Map<String, String> createRequestHeaderMapWithUserAgent(final String url, final boolean isDstralRequest) {
        // The caller map is null, so only platform headers are produced, and isDstralRequest
        // decides whether User-Agent is added.
        return createRequestHeaderMap(url, null, isDstralRequest);
    }

    /**
     * 获取rsa公钥
     */
    public static PublicKey getRsaPublicKey() {
        return rsaPublicKey;
    }

    /**
     * 读取BASE_CONFIG_MAP中配置信息.
     */
    public static String getConfigValue(final String key) {
        return getConfigValueWithReload(key, null, false);
    }

    /**
     * 读取BASE_CONFIG_MAP中配置信息
     */
    public static String getConfigValueOrDefault(final String key, final String defaultValue) {
        return getConfigValueWithReload(key, defaultValue, false);
    }

    /**
     * 获取BASE_CONFIG_MAP中配置信息
     */
    public static String getConfigValueWithReload(final String key, final String defaultValue, final boolean reload) {
        //自动检测BASE_CONFIG_MAP是否超过配置有效期，如果超过了，则自动重新获取一次配置信息
        if(!reload) {
            // A true reload flag skips this expiry check, so that read never starts a refresh. The
            // check runs before the read lock is taken, because a thread holding the read lock
            // could not take the write lock.
            if(isBaseConfigExpired()) {
                reloadBaseConfig();
            }
        }

        try {
            // This waits while a reload holds the write lock, so a read sees either the whole old
            // map or the whole new one.
            BASE_CONFIG_LOCK.readLock().lock();

            // A null key is guarded because ConcurrentHashMap.get rejects null. Since that map
            // cannot hold null values either, a null here always means the key is absent.
            final String value = key != null ? BASE_CONFIG_MAP.get(key) : null;
            return value != null ? value : defaultValue;
        } finally {
            BASE_CONFIG_LOCK.readLock().unlock();
        }
    }

    public static String getConfigValueOrReload(final String key, final boolean reload) {
        return getConfigValueWithReload(key, null, reload);
    }

    /**
     * 获取配置.
     */
    public static String fetchBaseConfigJson() {
        // Stays "" when anything throws before the response arrives.
        String baseConfigJsonStr = "";

        // The info log records the process, thread id and current stack trace to show what
        // triggered the fetch. Each part is in its own try, so a logging failure never stops the
        // fetch.
        if(LOGGER.isInfoEnabled()) {
            final StringBuilder threadNameBuilder = new StringBuilder(200);
            threadNameBuilder.append("getBaseConfig: ");
            threadNameBuilder.append("processName=");
            try {
                threadNameBuilder.append(AppInfo.getProcessName());
            } catch(Exception e) {
                LOGGER.info3("getBaseConfig: exception getProcessName", e);
            }
            try {
                threadNameBuilder.append(" currentThreadId=");
                threadNameBuilder.append(Thread.currentThread().getId());
                threadNameBuilder.append(" ");
                threadNameBuilder.append(ThrowableUtils.currentStackTraceString());
            } catch(Exception e) {
                LOGGER.info3("getBaseConfig: exception Thread.currentThread().getId", e);
            }

            LOGGER.info(threadNameBuilder.toString());
        }

        try {
            final String cc = DiagnosticDeviceUtils.getCc();
            final String ccToken = DiagnosticDeviceUtils.getCcToken();

            final String vciSnParam = DiagnosticDeviceUtils.getVciSn();
            // A blank VCI serial is replaced by the placeholder "vciSn". The soft code, version
            // and vin arguments below are fixed placeholders in the same way.
            final String newVciSnParam = StringUtil.isBlank(vciSnParam) ? "vciSn" : vciSnParam;

            final String appId = AppInfo.getApplicationId();
            final String appVersion = AppInfo.getApplicationVersionName();
            // This is the default base-config origin. It is passed in the URL builder's
            // base-origin position, the same position attachSignInfoToTraditionalUrl uses for the
            // target origin.
            final String appTestId = DiagnosticConfig.getProtocolDomainPort();

            final Map<String, String> httpHeaderMap = new HashMap<String, String>();
            // Headers are built here instead of through createRequestHeaderMap. That avoids
            // getTrustHosts and getUserAgentForHost, which read BASE_CONFIG_MAP, and such a read
            // could itself start a reload while the config is being fetched.
            httpHeaderMap.put("User-Agent", getUserAgent());
            final String dosDeviceId = DiagnosticDeviceUtils.getDeviceId();
            httpHeaderMap.put("xdosdeviceid", dosDeviceId);
            httpHeaderMap.put("xdosrequestid", UniqueId.generateDatedId());
            //当前应用locale
            final String appLocalTag = DiagnosticDeviceUtils.getLocale();
            if(!StringUtil.isEmpty(appLocalTag)) {
                httpHeaderMap.put("xdosapplocale", appLocalTag);
            }
            //系统locale
            final String systemLocalTag = StringUtil.getLocaleTag();
            if(!StringUtil.isEmpty(systemLocalTag)) {
                httpHeaderMap.put("xdossystemlocale", systemLocalTag);
            }

            final long currentTimeMillis = System.currentTimeMillis();
            //初始化httpHeaderList
            final ArrayList<KeyValue<String, String>> dosHttpHeaderList = new ArrayList<KeyValue<String, String>>();

            final DosServiceBizEnum dosServiceBizEnum = DosServiceBizEnum.COMMON_CONFIG_SERVICE_BASE_CONFIG;
            final String commonConfigServiceCode = dosServiceBizEnum.getServiceCode();
            final String commonConfigBizCode = dosServiceBizEnum.getBizCode();
            final String commonConfigServiceVersion = dosServiceBizEnum.getServiceVersion();

            //构建配置服务地址
            final String accessId = StringUtil.isBlank(ccToken) ? dosDeviceId : ccToken;
            String baseConfigUrl = DiagnosticOnlineUrl.buildRestfulUrl(accessId, appTestId, "DiagnosticOnline", commonConfigServiceCode, commonConfigBizCode, commonConfigServiceVersion, newVciSnParam, cc, appId, appVersion, "diagnosticSoftCodes", "V00.00", "vin", currentTimeMillis, dosHttpHeaderList);
            //获取配置
            baseConfigJsonStr = DiagnosticOnlineBusiness.httpGet(baseConfigUrl, HttpHeaders.fromMap(httpHeaderMap), 15000, 20000, HttpReturnTypeEnum.TEXT.getHttpReturnType(), null);

            if(LOGGER.isDebugEnabled()) {
                LOGGER.debug("getBaseConfig: baseConfigJsonStr=" + (baseConfigJsonStr));
            }
        } catch(Exception e) {
            // After an exception the method returns whatever text it holds, normally "".
            LOGGER.warn3("getBaseConfig", e);
        }

        return baseConfigJsonStr;
    }

    /**
     * 获取配置(可重试)
     */
    public static String fetchBaseConfigWithRetry(final int tryTimesMax, final long interval) {
        if(LOGGER.isInfoEnabled()) {
            LOGGER.logInfo("getBaseConfig: tryTimesMax=" + (tryTimesMax) + " interval=" + (interval));
        }

        String baseConfigJsonStr = "";

        // i is declared outside the loop so the final log shows where it stopped. With tryTimesMax
        // 3 and every attempt failing it reads "[4/3] fail"; with tryTimesMax 0 no request is made
        // and "" is returned.
        int i = 1;
        for(; i <= tryTimesMax; i++) {
            try {
                if(LOGGER.isInfoEnabled()) {
                    LOGGER.logInfo("getBaseConfig: [" + (i) + "/" + (tryTimesMax) + "] start");
                }

                //获取配置
                baseConfigJsonStr = fetchBaseConfigJson();

                //解析响应json字符串生成map
                Map<String, String> jsonMap = StringUtil.parseSimpleJsonMap(baseConfigJsonStr);

                //真实返回的code
                final String code = jsonMap == null ? HttpReturnCodeUtil.HTTP_RETURN_CODE_INVALID_RESPONSE.getCode() : jsonMap.get("code");

                if((jsonMap == null ? -1 : jsonMap.size()) >= 1 && HttpReturnCodeUtil.HTTP_RETURN_CODE_SUCCESS.getCode().equals(code)) {
                    if(LOGGER.isInfoEnabled()) {
                        LOGGER.logInfo("getBaseConfig: [" + (i) + "/" + (tryTimesMax) + "] success");
                    }
                    // The raw JSON of the first successful attempt is returned, and the remaining
                    // attempts are skipped.
                    return baseConfigJsonStr;
                }
            } catch(Exception e) {
                LOGGER.logThrowable("getBaseConfig: [" + (i) + "/" + (tryTimesMax) + "] exception", e);
            }

            try {
                // The sleep also follows the last failed attempt. For example, 3 tries at 3000 ms
                // spend about 9 s sleeping on top of request time before giving up.
                Thread.sleep(interval);
            } catch(InterruptedException e1) {
                LOGGER.warn3("getBaseConfig: [" + (i + 1) + "/" + (tryTimesMax) + " Thread.sleep exception", e1);
                // The interrupt flag is set again for callers, and retrying stops at once.
                Thread.currentThread().interrupt();
                break;
            }
        }

        LOGGER.error("getBaseConfig: [" + (i) + "/" + (tryTimesMax) + "] fail. baseConfigJsonStr=" + (baseConfigJsonStr));
        // On failure this returns the last attempt's text, which may be an error JSON or "", so
        // callers must check the code again, as reloadBaseConfig does.
        return baseConfigJsonStr;
    }

    /**
     * 获取配置信息有效期(即过多长时间配置自动更新一次)
     */
    public static long getTermOfValidity() {
        //配置更新有效期
        final long termOfValidityInConfig = NumberPadder.parseLong(getConfigValue("baseConfigTermOfValidity"));
        // The result is never below 15 minutes; for example, a configured "60000" gives 900000.
        return termOfValidityInConfig < MIN_TERM_OF_VALIDITY ? MIN_TERM_OF_VALIDITY : termOfValidityInConfig;
    }

    /**
     * 获取诊断平台中所有涉及https请求访问的域名，用于自定义HostnameVerifier的hostMatches方法标准进行诊断平台域名校验
     */
    public static String getHostnameVerifierTrustHosts() {
        String hostnameVerifierTrustHosts = StringUtil.nullToEmpty(getConfigValue("dosBaseHostnameVerifierTrustHosts"));
        // A missing value gives "" here, whereas getTrustHosts returns "*".
        if("".equals(hostnameVerifierTrustHosts)) {
            return "";
        }

        // Wrapping in commas turns "h1,h2" into ",h1,h2,", so every entry has a comma on both
        // sides.
        if(!hostnameVerifierTrustHosts.startsWith(",")) {
            hostnameVerifierTrustHosts = ("," + hostnameVerifierTrustHosts);
        }
        if(!hostnameVerifierTrustHosts.endsWith(",")) {
            hostnameVerifierTrustHosts = (hostnameVerifierTrustHosts + ",");
        }
        return hostnameVerifierTrustHosts;
    }

    /**
     * 获取反馈消息最大长度，最小200
     */
    public static int getFeedbackMaxLength() {
        final int dosFeedbackMaxLength = NumberPadder.parseIntOrDefault(getConfigValue("dosFeedbackMaxLength"), 200);
        // 200 is both the default and the floor: "150" gives 200, and "500" gives 500.
        return dosFeedbackMaxLength < 200 ? 200 : dosFeedbackMaxLength;
    }

    /**
     * 获取诊断平台中所有涉及https请求访问的域名，找不到该配置项时返回*
     */
    public static String getTrustHosts() {
        String dosTrustHosts = StringUtil.nullToEmpty(getConfigValue("dosTrustHosts"));
        // A missing or empty setting becomes "*", which matchesTrustHosts treats as matching only
        // the default config host.
        if(StringUtil.isEmpty(dosTrustHosts)) {
            return "*";
        }

        if(!dosTrustHosts.startsWith(",")) {
            dosTrustHosts = ("," + dosTrustHosts);
        }
        if(!dosTrustHosts.endsWith(",")) {
            dosTrustHosts = (dosTrustHosts + ",");
        }
        return dosTrustHosts;
    }

    /**
     * 获取接口连接超时时间ms，默认30000
     */
    public static int getHttpConnectTimeout() {
        //接口连接超时时间ms
        //默认值-1，配置项异常默认值30000
        final int defaultTimeout = 30 * 1000;
        int connectTimeout = NumberPadder.parseIntOrDefault(getConfigValue("httpConnectTimeout"), -1);
        // Any value of -1 or less, including the -1 returned for missing or unparsable text,
        // becomes 30000. A configured 0 is returned as 0.
        return connectTimeout <= -1 ? defaultTimeout : connectTimeout;
    }

    /**
     * 获取接口读取数据超时时间ms，默认60000
     */
    public static int getHttpReadTimeout() {
        //默认值-1，配置项异常默认值60000
        final int defaultTimeout = 60 * 1000;
        int readTimeout = NumberPadder.parseIntOrDefault(getConfigValue("httpReadTimeout"), -1);
        // Same rule as the connect timeout: values of -1 or less become 60000, and 0 is kept.
        return readTimeout <= -1 ? defaultTimeout : readTimeout;
    }

    /**
     * 根据serviceCode,bizCode,serviceVersion获取相应的协议、域名、端口信息
     *
     * @param serviceCode    服务编码
     * @param bizCode        业务编码
     * @param serviceVersion 服务版本号
     */
    public static String getProtocolDomainPort(final String serviceCode, final String bizCode, final String serviceVersion) {
        // reload is false, so this lookup may trigger a config refresh.
        return resolveProtocolDomainPort(serviceCode, bizCode, serviceVersion, false);
    }

    /**
     * 根据serviceCode,bizCode,serviceVersion获取相应的协议、域名、端口信息
     *
     * @param serviceCode    服务编码
     * @param bizCode        业务编码
     * @param serviceVersion 服务版本号，为空时使用V1000
     * @param reload         为true时不检测配置是否过期
     */
    public static String resolveProtocolDomainPort(final String serviceCode, final String bizCode, final String serviceVersion, final boolean reload) {
        //getBaseConfig
        final DosServiceBizEnum dosServiceBizEnum = DosServiceBizEnum.COMMON_CONFIG_SERVICE_BASE_CONFIG;

        final String commonConfigServiceCode = dosServiceBizEnum.getServiceCode();
        final String commonConfigBizCode = dosServiceBizEnum.getBizCode();

        // The base-config service, matched ignoring case, always resolves to the built-in default.
        // Finding the config service therefore never depends on the config it serves.
        if(commonConfigServiceCode.equalsIgnoreCase(serviceCode) && commonConfigBizCode.equalsIgnoreCase(bizCode)) {
            return DiagnosticConfig.getProtocolDomainPort();
        }

        final String commonConfigServiceVersion = "V1000";
        // The V1000 default is used only for the second lookup.
        final String newServiceVersion = StringUtil.isEmpty(serviceVersion) ? commonConfigServiceVersion : serviceVersion;

        String result = null;
        if(!StringUtil.isEmpty(serviceCode)) {
            //优先根据serviceCode,bizCode,ProtocolDomainPort获取响应的协议、域名、端口
            result = getConfigValueWithReload((serviceCode + "_" + bizCode + "_ProtocolDomainPort"), null, reload);
            if(StringUtil.isEmpty(result)) {
                //次之根据serviceCode,version,ProtocolDomainPort获取响应的协议、域名、端口
                result = getConfigValueWithReload((serviceCode + "_" + newServiceVersion + "_ProtocolDomainPort"), null, reload);
                if(StringUtil.isEmpty(result)) {
                    //最后根据serviceCode,ProtocolDomainPort获取响应的协议、域名、端口
                    result = getConfigValueWithReload((serviceCode + "_ProtocolDomainPort"), null, reload);
                }
            }
        }

        // An empty serviceCode, or a miss on all three keys, falls back to the default origin.
        return StringUtil.isEmpty(result) ? DiagnosticConfig.getProtocolDomainPort() : result;
    }

    /**
     * 获取接口的User-Agent
     */
    public static String getUserAgent() {
        // Built on the first call from product name, "Android", SDK level, application id, app
        // name and version name joined by "-", such as "P-Android-33-id-name-1.0". There is no
        // lock, so racing first callers may each build it.
        if(userAgent == null) {
            final StringBuilder builder = new StringBuilder(200);
            builder.append(DiagnosticConfig.productName).append("-Android-").append(Build.VERSION.SDK_INT).append("-").append(AppInfo.getApplicationId()).append("-").append(AppInfo.getAppName()).append("-").append(AppInfo.getApplicationVersionName());
            userAgent = builder.toString();
        }
        return userAgent;
    }

    /**
     * 获取指定host的User-Agent
     */
    public static String getUserAgentForHost(final String host, final boolean isDosTrustHost) {
        // The key is derived from the host with dots replaced by underscores, so "a.b.c" reads
        // "a_b_c_userAgent". A blank host reads "_userAgent".
        final String key = (StringUtil.isBlank(host) ? "" : host.replaceAll("\\.", "_")) + "_userAgent";
        String userAgent = StringUtil.nullToEmpty(getConfigValue(key));
        // With no per-host value, trusted hosts get the built agent and other hosts get the
        // dosUserAgent setting.
        if(StringUtil.isBlank(userAgent)) {
            if(isDosTrustHost) {
                userAgent = getUserAgent();
            } else {
                userAgent = getConfigValue("dosUserAgent");
            }

        }
        // Never null; an absent agent comes back as "".
        return StringUtil.nullToEmpty(userAgent);
    }

    /**
     * 获取HostnameVerifier是否开启
     */
    public static boolean isHostnameVerifierEnabled() {
        // A missing key defaults to false.
        return StringUtil.toBooleanOrDefault(StringUtil.nullToEmpty(getConfigValue("dosBaseHostnameVerifierEnable")), false);
    }

    /**
     * 获取SslCertificateManager是否开启
     */
    public static boolean isTrustSslCertificateManagerEnabled() {
        // A missing key defaults to false.
        return StringUtil.toBooleanOrDefault(StringUtil.nullToEmpty(getConfigValue("dosBaseTrustSslCertificateManagerEnable")), false);
    }

    /**
     * 获取反馈接口是否开启.
     */
    public static boolean isFeedbackEnabled(final boolean dosFeedbackEnabledDef, final boolean reload) {
        // The caller's default is used twice, as the stored default and as the parse default, so
        // both a missing key and an unparsable value yield dosFeedbackEnabledDef.
        final String dosFeedbackEnabledStr = StringUtil.nullToEmpty(getConfigValueWithReload("dosFeedbackEnable", String.valueOf(dosFeedbackEnabledDef), reload));
        return StringUtil.toBooleanOrDefault(dosFeedbackEnabledStr, dosFeedbackEnabledDef);
    }

    /**
     * 判断是否到更新时间
     */
    public static boolean isBaseConfigExpired() {
        // Expired once at least termOfValidity ms have passed since lastReloadTime. After a failed
        // reload that point is 5 minutes away.
        return System.currentTimeMillis() - lastReloadTime >= termOfValidity;
    }

    /**
     * 重新载入BASE_CONFIG_MAP缓存
     */
    public static void reloadBaseConfig() {
        try {
            // Callers that found the config expired at the same moment queue on this lock, and
            // each runs its own fetch in turn, because reloading is cleared before unlock.
            BASE_CONFIG_LOCK.writeLock().lock();

            final Logger logger = getLogger();
            if(logger.isDebugEnabled()) {
                logger.debug("reloadBaseConfig: start...");
            }

            //reloading时不需要继续往下执行reloadBaseConfig
            if(reloading) {
                // This return still passes through the finally block, but it skips the timestamp
                // update after it.
                logger.logInfo("reloadBaseConfig: reloading");
                return;
            }

            reloading = true;
            // Reset first, so that any exception leaves the reload marked failed.
            reloadSuccess = false;

            //获取配置，服务失败重试三次，间隔3s
            final String rawBaseConfigJsonStr = fetchBaseConfigWithRetry(3, 3 * 1000L);
            // The hash covers the raw text exactly as received, and it is compared only when the
            // response succeeded.
            final String newBaseConfigMapSha256 = StringUtil.nullToEmpty(DigestUtils.sha256String(rawBaseConfigJsonStr));

            //处理响应消息
            final Map<String, String> newBaseConfigMap = StringUtil.parseSimpleJsonMap(rawBaseConfigJsonStr);
            //真实返回的code
            final String code = newBaseConfigMap == null ? HttpReturnCodeUtil.HTTP_RETURN_CODE_INVALID_RESPONSE.getCode() : newBaseConfigMap.get("code");

            // The same success rule as in fetchBaseConfigWithRetry: a non-empty map carrying the
            // success code.
            if((newBaseConfigMap == null ? -1 : newBaseConfigMap.size()) >= 1 && HttpReturnCodeUtil.HTTP_RETURN_CODE_SUCCESS.getCode().equals(code)) {
                //置为true
                reloadSuccess = true;

                //baseConfigJsonStrSha256不一致时才替换配置
                if(!newBaseConfigMapSha256.equalsIgnoreCase(BASE_CONFIG_MAP.get("baseConfigJsonStrSha256"))) {
                    //清空当前内部映射
                    BASE_CONFIG_MAP.clear();
                    //更新内部映射
                    BASE_CONFIG_MAP.putAll(newBaseConfigMap);

                    BASE_CONFIG_MAP.put("baseConfigJsonStrSha256", newBaseConfigMapSha256);
                    // Read without the 15-minute floor; a missing or unparsable value gives 24 h.
                    termOfValidity = NumberPadder.parseLongOrDefault(BASE_CONFIG_MAP.get("baseConfigTermOfValidity"), 24 * 60 * 60 * 1000L);

                    // Saved so the static block can restore this map in the next process before
                    // any network fetch.
                    ProviderPreferences.put("DiagnosticOnline","baseConfigJsonStr", rawBaseConfigJsonStr);
                }

            }
        } catch(Throwable t) {
            reloadSuccess = false;
            LOGGER.error3("reloadBaseConfig", t);
        } finally {
            // Cleared before unlocking so that the next thread to take the lock starts a full
            // reload.
            reloading = false;

            try {
                BASE_CONFIG_LOCK.writeLock().unlock();
            } catch(Throwable t) {
                LOGGER.error3("reloadBaseConfig", t);
            }
        }
        //配置更新间隔规则
        // 1. 如果配置更新成功，则记录当前时间(lastReloadTime)
        // 2. 如果当前更新失败，则将配置更新时间(lastReloadTime)修改为当前时间 - termOfValidity + 5min，留下5min自动再次重试
        final long nowTime = System.currentTimeMillis();
        //根据上次配置更新状态决定下次配置更新时时间
        lastReloadTime = reloadSuccess ? nowTime : nowTime - termOfValidity + 5 * 60 * 1000;
        //记录
        try {
            // For example, with termOfValidity 24 h and a failure at time T, lastReloadTime
            // becomes T − 24 h + 5 min, so isBaseConfigExpired turns true at T + 5 min. The value
            // is stored for the static block to restore.
            ProviderPreferences.put("DiagnosticOnline","lastReloadBaseConfigTime", lastReloadTime);
        } catch(Throwable t) {
            LOGGER.warn3("reloadBaseConfig", t);
        }

        final Logger logger = getLogger();
        if(logger.isInfoEnabled()) {
            logger.logInfo("reloadBaseConfig: reloadBaseConfigSuccess=" + (reloadSuccess) + " nowTime=" + (nowTime) + " lastReloadBaseConfigTime=" + (lastReloadTime) + " end");
        }
    }

    static {
        try {
            // If this read fails, lastReloadTime stays 0, and the first config read reloads.
            lastReloadTime = ProviderPreferences.getLong("DiagnosticOnline","lastReloadBaseConfigTime");
        } catch(Exception e) {
            LOGGER.warn3("DiagnosticOnlineUtil static: lastRefreshBaseConfigTimestamp init", e);
        }

        try {
            // Seeds the cache from the JSON that reloadBaseConfig stored only after a success
            // check, so reads work before any fetch. The stored hash lets an identical later
            // response skip the swap.
            final String rawBaseConfigJsonStr = ProviderPreferences.getString("DiagnosticOnline","baseConfigJsonStr");
            final String baseConfigJsonStr = StringUtil.nullToEmpty(rawBaseConfigJsonStr);

            final Map<String, String> newBaseConfigMap = StringUtil.parseSimpleJsonMap(baseConfigJsonStr);
            if(newBaseConfigMap != null && !newBaseConfigMap.isEmpty()) {
                BASE_CONFIG_MAP.clear();
                BASE_CONFIG_MAP.putAll(newBaseConfigMap);

                final String newBaseConfigMapSha256 = StringUtil.nullToEmpty(DigestUtils.sha256String(baseConfigJsonStr));
                BASE_CONFIG_MAP.put("baseConfigJsonStrSha256", newBaseConfigMapSha256);
                // The validity period is restored from the same saved config, with the same 24 h
                // default and no floor.
                termOfValidity = NumberPadder.parseLongOrDefault(BASE_CONFIG_MAP.get("baseConfigTermOfValidity"), 24 * 60 * 60 * 1000L);
            }
        } catch(Exception e) {
            LOGGER.warn3("<static>: BASE_CONFIG_MAP init", e);
        }

        try {
            // The embedded Base64 text is decoded and read as an X.509 SubjectPublicKeyInfo RSA
            // key. If any step throws, rsaPublicKey stays null and getRsaPublicKey returns null.
            final String publicRsaBase64Key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw5OdmEwj4xW6RNItU5aYXSmcHfARW7FYSMq+UaJce3r5t6pqzAMSQOvkUtMFjEnmwdCgX1MjwEq//syQWo7JDFjEdM2LeYfmLUflspQAYQ8HQVvlby9PBw/0qzoWB+noJy+thOotE9/yvOGxzM461hwnMJb0FxYZDiJPRjiNqRxekLvEDA7/6UpygDnbHzfWzl0yhOWNrX1yZblay6RpVBxgSG80xxXNQR+8mm25+3WoZhiAfPAMSlxfs986Zi+X3GsYzvv+0D7n39p0P6qDdOB7JHk316gio/RlBgzYn8RNwfzYwZrZ6STvVojX9Op1uR0DlOZVzVWTx00JMXf/4QIDAQAB";
            final byte[] publicRsaKey = Base64Util.decode(publicRsaBase64Key);
            final X509EncodedKeySpec publicRsaX509EncodedKeySpec = new X509EncodedKeySpec(publicRsaKey);
            final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            rsaPublicKey = keyFactory.generatePublic(publicRsaX509EncodedKeySpec);
        } catch(Exception e) {
            LOGGER.warn3("DiagnosticOnlineUtil static: dosRsaPublicKey init", e);
        }
    }
}
