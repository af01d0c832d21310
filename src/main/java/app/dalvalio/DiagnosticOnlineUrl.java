/*
 * Builds and parses signed diagnostic-service URLs in two layouts: a restful one where every field
 * is a path segment ending in a signature segment, and a conventional path plus query string with
 * a trailing sign parameter. Both static builders assemble the unsigned URL and pass it through
 * the shared instance's parseUrl to get a field map. They hand that map with the key to the
 * inherited sign method and append the result. parseUrlWithPrefix is the common decoder: it first
 * tries the fixed restful segment positions and, failing that, reads the service codes from the
 * path and the other fields from the query. Placeholder names stand in for blank fields in the
 * restful builder, and the query builder treats the same placeholders as absent.
 */
package app.dalvalio;

import com.daltania.bean.KeyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.diagnostic.DalvaLioCodec;
import app.util3.NumberPadder;
import app.util3.PathUtil;
import app.util3.StringUtil;
import app.util3.StringValidator;
import app.util3.UrlUtils;
import diagnostic.online.request.BaseUrlInfo;

public class DiagnosticOnlineUrl extends BaseUrlBuilder implements DalvaLioApi {
    /**
     * Used as the module segment when none is given, as the first segment of the service prefix in
     * signed URLs, and as the feature parseUrl looks for.
     */
    public static final String defaultPrefix = "DiagnosticOnline";
    /**
     * vciSnKey, apkCodeKey, diagnosticSoftCodesKey, vinKey, defaultApkVersion and
     * defaultSoftVersion double as the segment written for a blank field in buildRestfulUrl and as
     * the value buildSignedUrl treats as absent; the four key names are also map and query keys.
     */
    public static final String vciSnKey = "vciSn";
    public static final String defaultLanguage = "en-US";
    public static final String apkCodeKey = "apkCode";
    public static final String defaultApkVersion = "V0.00.000";
    public static final String diagnosticSoftCodesKey = "diagnosticSoftCodes";
    public static final String defaultSoftVersion = "V00.00";
    public static final String vinKey = "vin";
    public static final String dpuHardwareIdKey="dpuHardwareIdMd5";
    public static final String deviceIdKey="deviceId";
    public static final String ccTokenKey = "ccToken";
    public static final String configKey="config";
    
    /**
     * Eagerly created shared instance; both static builders call parseUrl and sign on it, so
     * replacing it changes how every built URL is decoded and signed.
     */
    public static volatile DiagnosticOnlineUrl instance=new DiagnosticOnlineUrl();
    
    public static DiagnosticOnlineUrl getInstance() {
        return instance;
    }
    
    public static String buildRestfulUrl(String signKey, String urlPathPrefix, String urlModuleName, //
        String urlServiceCode, String urlBizCode, String urlVersion, //
        String vciSn, String accessId, String apkCode, String apkVersion, //
        String softCodes, String softVersions, String vin, long timestamp, List<KeyValue<String, String>> optionParams) {
        
        StringBuilder sb = new StringBuilder(200);
        
        // blank segments are filled with placeholders
        if(!StringUtil.isBlankOrNull(urlPathPrefix)){
            sb.append(urlPathPrefix);
            sb.append('/');
        }
        if(StringUtil.isBlankOrNull(urlModuleName)){
            sb.append(defaultPrefix);
            sb.append('/');
        }else{
            sb.append(urlModuleName);
            sb.append('/');
        }
        if(StringUtil.isBlankOrNull(urlServiceCode)){
            sb.append("serviceCode");
            sb.append('/');
        }else{
            sb.append(urlServiceCode);
            sb.append('/');
        }
        if(StringUtil.isBlankOrNull(urlBizCode)){
            sb.append("bizCode");
            sb.append('/');
        }else{
            sb.append(urlBizCode);
            sb.append('/');
        }
        if(StringUtil.isBlankOrNull(urlVersion)){
            sb.append("V1000");
            sb.append('/');
        }else{
            sb.append(urlVersion);
            sb.append('/');
        }
        
        if(StringUtil.isBlankOrNull(vciSn)){
            sb.append(vciSnKey);
            sb.append('/');
        }else{
            // Caller-supplied identifiers go through DalvaLioCodec.encodeUrlDirectory before
            // becoming a segment, while placeholders and the service codes are appended unencoded.
            sb.append(DalvaLioCodec.encodeUrlDirectory(vciSn));
            sb.append('/');
        }
        if(StringUtil.isBlankOrNull(accessId)){
            sb.append("accessId");
            sb.append('/');
        }else{
            sb.append(DalvaLioCodec.encodeUrlDirectory(accessId));
            sb.append('/');
        }
        if(StringUtil.isBlankOrNull(apkCode)){
            sb.append(apkCodeKey);
            sb.append('/');
        }else{
            sb.append(DalvaLioCodec.encodeUrlDirectory(apkCode));
            sb.append('/');
        }
        if(StringUtil.isBlankOrNull(apkVersion)){
            sb.append(defaultApkVersion);
            sb.append('/');
        }else{
            sb.append(DalvaLioCodec.encodeUrlDirectory(apkVersion));
            sb.append('/');
        }
        if(StringUtil.isBlankOrNull(softCodes)){
            sb.append(diagnosticSoftCodesKey);
            sb.append('/');
        }else{
            sb.append(DalvaLioCodec.encodeUrlDirectory(softCodes));
            sb.append('/');
        }
        if(StringUtil.isBlankOrNull(softVersions)){
            sb.append(defaultSoftVersion);
            sb.append('/');
        }else{
            sb.append(DalvaLioCodec.encodeUrlDirectory(softVersions));
            sb.append('/');
        }
        if(StringUtil.isBlankOrNull(vin)){
            sb.append(vinKey);
            sb.append('/');
        }else{
            sb.append(DalvaLioCodec.encodeUrlDirectory(vin));
            sb.append('/');
        }
        // The timestamp is always written, even when 0, and is read back by parseUrl as element 12
        // after splitting on '/'.
        sb.append(timestamp);
        sb.append('/');
        
        // A null list counts as -1 and an empty one as 0, so neither adds segments; more than 999
        // entries throws IllegalStateException.
        int optionParametersSize = optionParams == null ? -1 : optionParams.size();
        if(optionParametersSize > 999){
            throw new IllegalStateException("getRestfulUrl: urlParametersSize > 999 serviceCode=" + urlServiceCode + " bizCode=" + urlBizCode + " urlParametersSize=" + optionParametersSize);
        }
        
        if(optionParametersSize > 0){
            KeyValue<String, String> kv;
            // Only each value is appended and the keys are dropped, so parseUrl can return these
            // only by position as p-keys.
            for (int i = 0;; ++i) {
                if (i >= optionParametersSize) {
                	break;
                }
                kv = optionParams.get(i);
                sb.append(DalvaLioCodec.encodeUrlDirectory(kv.getValue()));
                sb.append('/');
            }
        }
        
        // the signature is computed over the url with a "sign" placeholder segment
        String url = sb.toString() + "sign/";
        // The temporary sign/ segment gives the path the full restful shape, so parseUrl puts
        // every field plus sign="sign" into the map handed to sign().
        Map<String, Object> urlMap = DiagnosticOnlineUrl.getInstance().parseUrl(url);
        String sign = DiagnosticOnlineUrl.getInstance().sign(signKey, urlMap);
        // A blank signature falls back to the literal sign segment, keeping the same segment count
        // and still matching urlPathPattern.
        if (StringUtil.isBlankOrNull(sign)) {
            sign = "sign";
        }
        // sb never received the temporary sign/ segment, so the signature takes its place rather
        // than following it.
        sb.append(sign).append('/');
        url = sb.toString();
        return url;
    }
    
    /**
     * Conventional layout: base URL, path under
     * /DiagnosticOnline/serviceCode/bizCode/serviceVersion, then a query built from the path's own
     * pairs, the fixed fields, the timestamp and parameterList, with sign appended last.
     */
    public static String buildSignedUrl(String appSecretKey, String baseUrlString, //
        String serviceCode, String bizCode, String serviceVersion, String urlPath, String vciSn, //
        String accessId, String apkCode, String apkVersion, String diagnosticSoftCodes, String diagnosticSoftVersions, //
        String vin, long timestamp, List<KeyValue<String, String>> parameterList) {
        
        StringBuilder sb = new StringBuilder(200);
        
        // Any urlPath containing :// skips both the base URL and the service prefix below.
        boolean isRemoteUrl = urlPath != null && urlPath.indexOf("://") >= 0 ? true : false;// "http(s)://www..." is true
        if (!isRemoteUrl && !StringUtil.isBlankOrNull(baseUrlString)) {
        	String u = baseUrlString;
            while(u.endsWith("/")){//remove '/'
                u = u.substring(0, u.length() - 1);
            }
            sb.append(u);
        }
        
        // A null or blank urlPath leaves url empty, so only the service prefix (when all three
        // codes are given) follows the base.
        String url = StringUtil.trimToEmpty(urlPath);
        if (!StringUtil.isBlankOrNull(url)) {
        	String lcurl = url.toLowerCase(Locale.US);
        	// Absolute http(s) paths are rejected, compared case-insensitively.
        	if (lcurl.startsWith("https://") || lcurl.startsWith("http://")) {
        		throw new IllegalArgumentException("Need relative url path: diagnosticOnlineUrlPath=" + url);
        	}
        	
            url = PathUtil.normalize(url);
        	// e.g. report becomes /report, while a lone / stays as it is.
        	if (!"/".equals(url) && !url.startsWith("/")) {
        		url = "/" + url;//add start "/" for url
        	}
        }
        
        // Splits at the first '?'; each non-blank &-piece becomes a key and trimmed value, with an
        // empty value when '=' is missing, and these pairs lead the rebuilt query.
        int pos = url.indexOf('?');
        List<KeyValue<String, String>> listOne = new ArrayList<>(50);
        if (pos >= 0) {
            String queryString = null;
            queryString = url.substring(pos + 1);
            url = url.substring(0, pos);
            String tmp = null;
            String triple[] = queryString.split("&");
            int tsize = triple.length;
            for (int i = 0; i < tsize; i++) {
                tmp = triple[i];
                if (StringUtil.isBlank(tmp)) {
                    continue;
                }
                KeyValue<String, String> kv = null;
                String duplet[] = tmp.split("=", 2);
                kv = new KeyValue<String, String>(duplet[0], duplet.length <= 1 ? "" : duplet[1].trim());
                listOne.add(kv);
            }
        }

        // prefix the path with /DiagnosticOnline/serviceCode/bizCode/serviceVersion
        if (!isRemoteUrl && !StringUtil.isBlankOrNull(serviceCode) //
            && !StringUtil.isBlankOrNull(bizCode) && !StringUtil.isBlankOrNull(serviceVersion)) {

            // Added only when all three codes are non-blank and the path does not already start
            // with it; e.g. S1, B2, V1001 and /report give /DiagnosticOnline/S1/B2/V1001//report
            // before normalization.
            String urlPath1 = "/" + defaultPrefix + "/" + serviceCode + "/" + bizCode + "/" + serviceVersion;
            urlPath1 = PathUtil.normalize(urlPath1);
            if (!url.startsWith(urlPath1)) {
                url = urlPath1 + "/" + url;
                url = PathUtil.normalize(url);
            }
        }
        
        sb.append(url);
        StringBuilder sbOne = new StringBuilder(500);
        
        int listOneSize = listOne.size();
        if (listOneSize > 0) {
            KeyValue<String, String> kv = null;
            String key = null;
            String value = null;
            for (int i = 0; i < listOneSize; i++) {
                kv = listOne.get(i);
                key = kv.getKey();
                value = kv.getValue();
                // Values from the path's own query are URL-encoded as they stand, and keys are
                // appended unencoded.
                value = StringUtil.urlEncode(value);//url encode
                sbOne.append("&").append(key).append("=").append(value);
            }
        }
        
        // Each fixed field is added only when non-blank and not equal to its placeholder, ignoring
        // case, so placeholder values like those buildRestfulUrl writes never reach the query.
        if (!StringUtil.isBlankOrNull(vciSn) && !vciSnKey.equalsIgnoreCase(vciSn)) {
            String v = vciSn;
            v = StringUtil.urlEncode(v);//url encode
            sbOne.append("&").append(vciSnKey).append("=").append(v);
        }
        
        if (!StringUtil.isBlankOrNull(accessId) && !"accessId".equalsIgnoreCase(accessId)) {
            String v = accessId;
            v = StringUtil.urlEncode(v);//url encode
            sbOne.append("&").append("accessId").append("=").append(v);
        }
        
        if (!StringUtil.isBlankOrNull(apkCode) && !apkCodeKey.equalsIgnoreCase(apkCode)) {
            String v = apkCode;
            v = StringUtil.urlEncode(v);//url encode
            sbOne.append("&").append(apkCodeKey).append("=").append(v);
        }
        
        if (!StringUtil.isBlankOrNull(apkVersion) && !defaultApkVersion.equalsIgnoreCase(apkVersion)) {
            String v = apkVersion;
            v = StringUtil.urlEncode(v);//url encode
            sbOne.append("&").append("apkVersion").append("=").append(v);
        }
        
        if (!StringUtil.isBlankOrNull(diagnosticSoftCodes) && !diagnosticSoftCodesKey.equalsIgnoreCase(diagnosticSoftCodes)) {
            String v = diagnosticSoftCodes;
            v = StringUtil.urlEncode(v);//url encode
            sbOne.append("&").append(diagnosticSoftCodesKey).append("=").append(v);
        }
        
        if (!StringUtil.isBlankOrNull(diagnosticSoftVersions) && !defaultSoftVersion.equalsIgnoreCase(diagnosticSoftVersions)) {
            String v = diagnosticSoftVersions;
            v = StringUtil.urlEncode(v);//url encode
            sbOne.append("&").append("diagnosticSoftVersions").append("=").append(v);
        }
        
        if (!StringUtil.isBlankOrNull(vin) && !vinKey.equalsIgnoreCase(vin)) {
            String v = vin;
            v = StringUtil.urlEncode(v);//url encode
            sbOne.append("&").append(vinKey).append("=").append(v);
        }
        
        // A zero timestamp is treated as none and left out.
        if (timestamp != 0) {
            sbOne.append("&").append("timestamp").append("=").append(timestamp);
        }
        
        // Caller parameters come last, after the fixed fields, with encoded values and raw keys;
        // null or empty lists add nothing.
        int parameterListSize = parameterList == null ? -1 : parameterList.size();
        if (parameterListSize > 0) {
        	KeyValue<String, String> kv;
        	for (int i = 0; i < parameterListSize; ++i) {
                kv = parameterList.get(i);
                String key = kv.getKey();
                String value = kv.getValue();
                value = StringUtil.urlEncode(value);//url encode
                sbOne.append("&").append(key).append("=").append(value);
            }
        }
        
        // Every part was written with a leading '&', so dropping the first character leaves a
        // well-formed query.
        if (sbOne.length() > 0) {
            sbOne.delete(0, 1);//remove '&'
        }
        
        if (sbOne.length() > 0) {
            sb.append('?').append(sbOne.toString());
        }
        
        url = sb.toString();
        Map<String, Object> urlMap = DiagnosticOnlineUrl.getInstance().parseUrl(url);
        String sign = DiagnosticOnlineUrl.getInstance().sign(appSecretKey, urlMap);
        
        // A blank signature leaves the URL unsigned; otherwise sign is joined with '&', or with
        // '?' when there is no query yet.
        if (!StringUtil.isBlank(sign)) {
            url = url + (sbOne.length() > 0 ? "&" : "?") + "sign" +"="+ sign;
        }
        
        return url;
    }

	/**
	 * Requires the DiagnosticOnline feature, two code segments of letters, digits, '-' or '_', a V
	 * plus four digits version, at least one more segment, and a final 32-hex-digit or literal
	 * sign segment with a trailing slash; e.g. /DiagnosticOnline/S1/B2/V1000/x/sign/ matches.
	 */
	public static final String urlPathPattern = "^/DiagnosticOnline/[0-9a-zA-Z\\-\\_]+/[0-9a-zA-Z\\-\\_]+/V[0-9]{4}/.+/([0-9a-fA-F]{32}|sign)/$";
    
    @Override
    public boolean isValidPath(String url) {
        // The query part is removed through UrlUtils and the rest trimmed before the whole string
        // is matched against the pattern.
        String path = UrlUtils.getPathWithoutQuery(url);
        path = StringUtil.trimToEmpty(path);
        
        // Restful: "/DiagnosticOnline/serviceCode/bizCode/Vnnnn/.../sign/"
        return path.matches(urlPathPattern);
    }

    @Override
    public Map<String, Object> parseUrl(String url) {
        // Always decodes with the DiagnosticOnline feature, so URLs built under another module
        // name yield no path-derived fields.
        return parseUrlWithPrefix(url, defaultPrefix);
    }
    
    @Override
    public Map<String, Object> parseUrlWithPrefix(String url, String urlFeature) {
        // Only absolute http(s) URLs are accepted, checked case-insensitively; null or relative
        // input throws IllegalArgumentException.
        if (url == null || (!url.toLowerCase(Locale.US).startsWith("http://") && !url.toLowerCase(Locale.US).startsWith("https://"))) {
            throw new IllegalArgumentException("[http || https] url=" + url);
        }
        if (StringUtil.isBlankOrNull(urlFeature)) {
            urlFeature = defaultPrefix;
        }

        BaseUrlInfo urlObj = new BaseUrlInfo(url);
        String path = urlObj.getPath();
        String queryString = urlObj.getQuery();
        
        Map<String, Object> urlMap = new HashMap<>();
        // The URL parts are always stored, with the port converted to text.
        urlMap.put("diagnosticOnlineUrlProtocol", urlObj.getProtocol());
        urlMap.put("diagnosticOnlineUrlHost", urlObj.getHost());
        urlMap.put("diagnosticOnlineUrlPort", String.valueOf(urlObj.getPort()));
        urlMap.put("diagnosticOnlineUrlPath", urlObj.getPath());
        urlMap.put("diagnosticOnlineUrlQuery", urlObj.getQuery());
        
        // for Restful url
        String[] tmpl;
        String serviceCode;
        String bizCode;
        String serviceVersion;
        String vciSn;
        String timestamp;
        boolean isDiagnosticOnlineRestfulUrl= false;
        
        // Restful detection needs the feature as first segment and a trailing slash; String.split
        // drops the trailing empty element but keeps the leading one, so tmpl[1] is the feature
        // and tmpl[len-1] the sign.
        if (path.startsWith("/" + urlFeature + "/") && path.endsWith("/") && path.indexOf("?") <= -1) {
            tmpl = path.split("\\/");
            int tmplLen = tmpl == null ? -1 : tmpl.length;
            // Fourteen elements is the restful shape with no option parameters: empty, feature,
            // three service fields, seven fixed fields, timestamp at index 12, and sign.
            if (tmplLen >= 14) {// Eg: /feature/serviceCode/bizCode/url-version/vciSn/accessId/apkCode/apkVersion/softCodes/softVersions/vin/timestamp/[parameters/]sign/
                serviceCode = tmpl[2].trim();
                bizCode = tmpl[3].trim();
                serviceVersion = tmpl[4].trim();
                vciSn = tmpl[5].trim();
                timestamp = tmpl[12].trim();
                // vciSn must be its placeholder or exactly twelve digits and the timestamp digits
                // only; if any check fails the URL is decoded as non-restful.
                boolean isOk =true
                        && StringValidator.matches2("^[0-9A-Za-z\\-\\_]+$", serviceCode)
                        && StringValidator.matches2("^[0-9A-Za-z\\-\\_]+$", bizCode)
                        && StringValidator.matches2("^V[0-9]{4}$", serviceVersion)
                        && (vciSnKey.equalsIgnoreCase(vciSn) || StringValidator.matches2("^[0-9]{12}$", vciSn))
                        && StringValidator.matches2("^[0-9]+$", timestamp)
                        ;
                
                if (isOk) {
                	isDiagnosticOnlineRestfulUrl = true;
                    urlMap.put("diagnosticOnlineUrlFeature", tmpl[1]);
                    urlMap.put("serviceCode", serviceCode);
                    urlMap.put("bizCode", bizCode);
                    urlMap.put("serviceVersion", serviceVersion);
                    urlMap.put(vciSnKey, vciSn);
                    urlMap.put("accessId", tmpl[6].trim());
                    urlMap.put(apkCodeKey, tmpl[7].trim());
                    urlMap.put("apkVersion", tmpl[8].trim());
                    urlMap.put(diagnosticSoftCodesKey, tmpl[9].trim());
                    urlMap.put("diagnosticSoftVersions", tmpl[10].trim());
                    urlMap.put(vinKey, tmpl[11].trim());
                    urlMap.put("timestamp", timestamp);
                    // Elements between timestamp and sign are option values, stored in order under
                    // p plus the index formatted by NumberPadder; e.g. 16 elements give two values
                    // and a size of 2.
                    for (int i = 13; i < tmplLen - 1; i++) {
                        urlMap.put("p" + NumberPadder.format(i - 13,"###"), tmpl[i]);
                    }
                    urlMap.put("diagnosticOnlineUrlOptionParametersSize", String.valueOf(tmplLen - 14));
                    urlMap.put("sign", tmpl[tmplLen - 1].trim());
                }
            }
        }
        
        // Fallback: the path supplies at most the feature and service codes, and the query
        // supplies the rest; in the restful case the query is never read.
        if (!isDiagnosticOnlineRestfulUrl) {
        	if (path.startsWith("/" + urlFeature + "/")) {
                tmpl = path.split("\\/");
                int tmplLen = tmpl == null ? -1 : tmpl.length;
                if (tmplLen >= 5) {// Eg: /feature/serviceCode/bizCode/url-version/...
                    serviceCode = tmpl[2].trim();
                    bizCode = tmpl[3].trim();
                    serviceVersion = tmpl[4].trim();
                    // When any of the three fails its pattern nothing is stored, so the same names
                    // can still be taken from the query string below.
                    if (!StringValidator.matches2("^[0-9A-Za-z\\-\\_]+$", serviceCode) //
                            || !StringValidator.matches2("^[0-9A-Za-z\\-\\_]+$", bizCode) //
                            || !StringValidator.matches2("^V[0-9]{4}$", serviceVersion)) {
                    } else {
                        urlMap.put("diagnosticOnlineUrlFeature", tmpl[1]);
                        urlMap.put("serviceCode", serviceCode);
                        urlMap.put("bizCode", bizCode);
                        urlMap.put("serviceVersion", serviceVersion);
                    }
                }
            }
            
            // A null query skips the loop; each &-piece splits at the first '=' into a key and a
            // trimmed value, which is empty when '=' is missing.
            String[] triple = queryString == null ? null : queryString.split("\\&");
            int listOneSize = triple == null ? -1 : triple.length;
            
            for (int i = 0; i < listOneSize; ++i) {
                tmpl = triple[i].split("=", 2);
                int tplen = tmpl.length;
                String key = tmpl[0];
                String value = (tplen >= 2 ? tmpl[1].trim() : "");
                // Query pairs cannot override service fields already read from the path.
                if ("diagnosticOnlineUrlFeature".equals(key) && urlMap.containsKey("diagnosticOnlineUrlFeature")) {
                	continue;
                }
                if ("serviceCode".equals(key) && urlMap.containsKey("serviceCode")) {
                	continue;
                }
                if ("bizCode".equals(key) && urlMap.containsKey("bizCode")) {
                	continue;
                }
                if ("serviceVersion".equals(key) && urlMap.containsKey("serviceVersion")) {
                	continue;
                }
                
                // A repeated key turns its String value into a List<String> holding every value in
                // arrival order, e.g. a=1&a=2 gives [1, 2].
                if (urlMap.containsKey(key)) {
                    Object mapValue = urlMap.get(key);
                    if (mapValue instanceof String) {
                        List<String> values = new ArrayList<>();
                        values.add((String) mapValue);
                        values.add(value);
                        urlMap.put(key, values);
                        continue;
                    }
                    List<String> values = (List<String>) mapValue;
                    values.add(value);
                } else {
                    urlMap.put(key, value);
                }
            }
        }
        
        // Stored as the text true or false so callers can tell which layout was decoded.
        urlMap.put("diagnosticOnlineRestfulUrl", String.valueOf(isDiagnosticOnlineRestfulUrl));
        return urlMap;
    }

}
