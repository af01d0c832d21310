/*
 * Sends a user feedback message to a remote diagnostic service as a form-encoded POST, with the
 * network work done on a background executor. sendFeedback first runs three guards on the caller's
 * thread: it drops feedback about the feedback endpoint itself, drops blank messages, and stops
 * when feedback is disabled. It then queues a task that builds the REST URL, the headers and the
 * form fields, and executes the request. The static feedbackPath, built once at class load, is the
 * only shared state, and only the first guard reads it. Errors on either thread are caught and
 * logged, never thrown back to the caller.
 */
package diagnostic.feedback;

import com.daltania.bean.KeyValue;
import com.daltania.bean.TypeNameValue;
import com.daltania.net.HttpFormEnctypeEnum;
import com.daltania.net.HttpMethodEnum;
import com.daltania.net.HttpReturnTypeEnum;
import com.evratix.common.utils.MLog;

import app.diagnostic.AppInfo;
import app.diagnostic.DiagnosticDeviceUtils;
import app.diagnostic.DiagnosticOnlineUtil;
import app.dalvalio.DiagnosticOnlineUrl;
import app.http.HttpRequest;
import app.http.HttpUtil;
import app.http.SslDefaults;
import app.util3.StringUtil;
import app.util3.UniqueId;

import diagnostic.online.bean.DosServiceBizEnum;
import diagnostic.online.business.DiagnosticOnlineBusiness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发送用户反馈.
 */
public class DiagnosticFeedback {
    
    public static final String tag = "a";

    /**
     * Built once from the feedback enum's service and biz codes, in the form
     * "/DiagnosticOnline/<serviceCode>/<bizCode>/V", and used only as a substring to recognise
     * feedback URLs.
     */
    public static final String feedbackPath;
    static {
        DosServiceBizEnum dos = DosServiceBizEnum.COMMON_FEEDBACK_SERVICE_FEEDBACK_SEND;
        {
            StringBuilder sb = new StringBuilder();
            sb.append("/DiagnosticOnline");
            sb.append("/");
            sb.append(dos.getServiceCode());
            sb.append("/");
            sb.append(dos.getBizCode());
            sb.append("/");
            sb.append("V");
            feedbackPath = sb.toString();
        }
    }

    public static String getTag() {
        return tag;
    }
    
    /**
     * Passes no previous URL or request id, so the self-reference guard is skipped and no
     * previous-request fields or request-id override are added.
     */
    public static void feedback(String feedbackMsg) {
        sendFeedback(null, null, feedbackMsg);
    }

    /**
     * Returns as soon as the task is queued, and the request runs later. The parameters are final
     * because the anonymous Runnable captures them.
     */
    public static void sendFeedback(final String previousFullUrl, final String previousRequestId, final String feedbackMsg) {
        try {
            if (!StringUtil.isBlank(previousFullUrl)) {
                // If the earlier request was itself a feedback call, nothing is sent, so feedback
                // never reports on the feedback endpoint.
                if (previousFullUrl.indexOf(feedbackPath) >= 0) {
                    MLog.d(tag + ".feedback: ignore previousFullUrl contain "+feedbackPath);
                    return;
                }
            }
            if (StringUtil.isBlankOrNull(feedbackMsg)) {
                MLog.d(tag + ".feedback: StrUtil.isBlankOrNullStr(feedbackMsg) feedbackMsg="+feedbackMsg);
                return;
            }
            boolean dosFeedbackEnable = DiagnosticOnlineUtil.isFeedbackEnabled(true, true);
            if (!dosFeedbackEnable) {
                MLog.d(tag + ".feedback: dosFeedbackEnable=false");
                return;
            }
            // Everything from here to the HTTP call runs on the executor thread, so device and app
            // lookups happen there and not on the caller's thread.
            DiagnosticOnlineBusiness.addTaskToExecutor(new Runnable() {
                public void run() {
                    String diagnosticOnlineFeedbackUrl = null;
                    try {
                        DosServiceBizEnum dos = DosServiceBizEnum.COMMON_FEEDBACK_SERVICE_FEEDBACK_SEND;
                        String serviceCode = dos.getServiceCode();
                        String bizCode = dos.getBizCode();
                        String serviceVersion = dos.getServiceVersion();
                        String cc = DiagnosticDeviceUtils.getCc();
                        String ccToken = DiagnosticDeviceUtils.getCcToken();
                        String vciSN = DiagnosticDeviceUtils.getVciSn();
                        // A blank VCI serial is replaced by the fixed string "vciSn", so
                        // buildRestfulUrl always receives a non-blank serial.
                        if (StringUtil.isBlankOrNull(vciSN)) {
                            vciSN = "vciSn";
                        }
                        String versionCode = AppInfo.getApplicationId();
                        String vendorCode = AppInfo.getApplicationVersionName();
                        // The resolved protocol, domain and port value is passed to
                        // buildRestfulUrl as its domain argument.
                        String protocolCode = DiagnosticOnlineUtil.resolveProtocolDomainPort(serviceCode, bizCode, serviceVersion, true);
                        String domainPort = protocolCode;

                        String deviceId = DiagnosticDeviceUtils.getDeviceId();
                        String accessToken = ccToken;
                        // 没有 ccToken 时使用设备 ID
                        if (StringUtil.isBlankOrNull(accessToken)) {
                            accessToken = deviceId;
                        }
                        // Path
                        String path = "diagnosticSoftCodes";
                        // 业务版本号
                        String businessVersion = "V00.00";

                        List<KeyValue<String, String>> queryParams = new ArrayList<KeyValue<String, String>>();

                        long timestamp = System.currentTimeMillis();
                        String defaultCc = "vin";
                        // 业务域名地址
                        diagnosticOnlineFeedbackUrl = DiagnosticOnlineUrl
                                .buildRestfulUrl(
                                        accessToken
                                        ,domainPort
                                        ,"DiagnosticOnline"
                                        ,serviceCode
                                        ,bizCode
                                        ,serviceVersion
                                        ,vciSN
                                        ,cc
                                        ,versionCode
                                        ,vendorCode
                                        ,path
                                        ,businessVersion
                                        ,defaultCc
                                        ,timestamp
                                        ,queryParams
                                        );

                        // If no URL could be built, the task logs a warning and ends without
                        // sending anything.
                        if (StringUtil.isBlank(diagnosticOnlineFeedbackUrl)) {
                            MLog.w(getTag() + ".feedback: StrUtil.isBlank(diagnosticOnlineFeedbackUrl) previousFullUrl="+previousFullUrl+" previousRequestId="+previousRequestId);
                            return;
                        }
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("User-Agent", DiagnosticOnlineUtil.getUserAgent());
                        headers.put("xdosdeviceid", deviceId);
                        // A fresh dated id is set first. If previousRequestId is given, it
                        // overwrites this id further down, which works only because that put comes
                        // after this one.
                        headers.put("xdosrequestid", UniqueId.generateDatedId());
                        // 当前应用使用的语言区域
                        {
                            String xdosappLocale = DiagnosticDeviceUtils.getLocale();
                            if (!StringUtil.isBlank(xdosappLocale)) {
                                headers.put("xdosapplocale", xdosappLocale);
                            }
                        }
                        // 当前操作系统使用的语言区域
                        {
                            String xdossystemLocale = StringUtil.getLocaleTag();
                            if (!StringUtil.isBlank(xdossystemLocale)) {
                                headers.put("xdossystemlocale", xdossystemLocale);
                            }
                        }
                        // The content type comes from the APPLICATION form enctype, which matches
                        // the form items attached below.
                        headers.put("Content-Type", HttpFormEnctypeEnum.APPLICATION.getMime());
                        if (!StringUtil.isBlank(previousRequestId)) {
                            // A feedback that follows an earlier request reuses that request's id
                            // in place of the generated one.
                            headers.put("xdosrequestid", previousRequestId);
                        }
                        List<TypeNameValue> formDatas = new ArrayList<TypeNameValue>();
                        if (!StringUtil.isBlank(previousFullUrl)) {
                            formDatas.add(new TypeNameValue(HttpReturnTypeEnum.TEXT.getHttpReturnType(), "previousFullUrl", previousFullUrl));
                        }

                        MLog.d(getTag() + ".feedback: run(): accessId="+cc+" vciSn="+vciSN+" feedbackMsg="+feedbackMsg);
                        // The message is cut to the configured maximum length, with "..." marking
                        // the cut. It is the only form field that is always present.
                        formDatas.add(new TypeNameValue(HttpReturnTypeEnum.TEXT.getHttpReturnType(), "feedbackMsg", StringUtil
                                .truncate(DiagnosticOnlineUtil.getFeedbackMaxLength(), "...", feedbackMsg)));
                        
                        if (!StringUtil.isBlank(previousRequestId)) {
                            formDatas.add(new TypeNameValue(HttpReturnTypeEnum.TEXT.getHttpReturnType(), "previousRequestId", previousRequestId));
                        }
                        HttpRequest httpRequest = new HttpRequest();
                        httpRequest.setUrl(diagnosticOnlineFeedbackUrl);
                        httpRequest.setMethod(HttpMethodEnum.POST.getName());
                        httpRequest.setDoOutput(true);
                        // Both timeouts are in milliseconds: 30,000 ms (30 s) to connect and
                        // 90,000 ms (90 s) to read.
                        httpRequest.setConnectTimeout(30 * 1000);
                        httpRequest.setReadTimeout(90 * 1000);
                        httpRequest.setFormItems(formDatas);
                        httpRequest.addHeaders(headers);
                        // The SSL defaults are applied after the URL, method and headers are set,
                        // and right before execution.
                        SslDefaults.applyDefaults(httpRequest);
                        HttpUtil.execute(httpRequest);
                    } catch (Throwable ex) {
                        // Any failure inside the task, from URL building through the HTTP call, is
                        // only logged here together with the URL built so far, which may be null.
                        MLog.e(getTag() + ".feedback: run(): throwable "
                                + "diagnosticOnlineFeedbackUrl="+diagnosticOnlineFeedbackUrl+ex);
                    }
                }
            });
        } catch (Throwable t) {
            // Catches failures in the guards or while queuing the task. Exceptions thrown later on
            // the executor are handled inside run().
            MLog.e(tag + ".feedback: throwable previousFullUrl="+previousFullUrl+t);
        }
    }

}
