/*
 * Builds a request signature. filterParams drops empty values and any "sign" key, and
 * buildQueryString joins the rest as key=value pairs sorted by key and separated by &. sign then
 * appends the secret to that string and hashes it with HashUtils.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.diagnose.config.HashUtils;

public class SignUtils {
    /**
     * 构造待签名字符串
     *
     * @param params 请求参数
     * @return 待签名字符串(按 key 排序后拼接得到)
     */
    public static String buildQueryString(Map<String, String> params) {
        String signString = "";
        Map<String, String> sortedParams = filterParams(params);
        List<String> keys = new ArrayList<>(sortedParams.keySet());
        // Natural String order is case-sensitive, so uppercase keys sort first; e.g. {b=2, a=1,
        // sign=x, c=""} becomes "a=1&b=2".
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            String v = sortedParams.get(k);
            // The last pair gets no trailing &, and values are joined as they are, without
            // encoding.
            if (i == keys.size() - 1) {
                signString += k + "=" + v;
            } else {
                signString += k + "=" + v + "&";
            }
        }
        return signString;
    }


    /**
     * 计算签名
     *
     * @param secret 密钥
     * @param params 参与计算的参数(不包含 key 为 sign 的参数)
     * @return sign
     */
    public static String sign(String secret, Map<String, String> params) {
        String queryString = buildQueryString(params);
        queryString += secret;
        return HashUtils.hash(queryString);
    }

    /**
     * 过滤请求参数
     *
     * @param params 请求参数
     * @return 过滤后的请求参数(排除 sign 和 空值)
     */
    public static Map<String, String> filterParams(Map<String, String> params) {
        Map<String, String> filterParams = new HashMap<>();
        // A null or empty map yields an empty map, so buildQueryString returns an empty string.
        if (params == null || params.size() <= 0) {
            return filterParams;
        }
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (value == null || value.equals("")) {
                continue;
            }
            // The match ignores case, so "Sign" and "SIGN" are dropped as well.
            if (key.equalsIgnoreCase("sign")) {
                continue;
            }
            filterParams.put(key, value);
        }
        return filterParams;
    }
}
