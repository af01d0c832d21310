/*
 * String-based URL helpers slice a URL at the first "://", the next '/' and the first '?' or '#'
 * without a parsing library. getScheme and getSchemePrefix find the scheme and its separator.
 * normalizePath uses that prefix to keep the authority in place while it collapses "/./", repeated
 * slashes and ".." segments in the path. resolveUrlWithBase joins a reference to a base or context
 * URL in one of several cases, then always passes the result through normalizePath, so its rules
 * on empty paths and leading "../" apply to every resolved URL.
 */
package app.util3;

import java.util.Locale;
import java.util.Stack;

/**
 * URL 相关工具类<br>
 * <br>
 *
 */
public class UrlUtils {

    public static String getHost(String url) {
        String returnStr = url;
        // The do-while(false) block lets each check break straight to the single return.
        do {
            if (url == null || "".equals(url)) {
                break;
            }

            // http:// 或 https:// 或 alias://
            int index = url.indexOf("://");
            if (index <= -1) {
                returnStr = "";
                break;
            }

            int startIndex = index + "://".length();
            index = url.indexOf('/', startIndex);
            returnStr = url.substring(startIndex, (index <= -1) ? url.length()
                    : index);

            index = returnStr.indexOf('@');
            if (index >= 0) {
                returnStr = returnStr.substring(index + 1);
            }

            index = returnStr.indexOf(':');
            if (index >= 0) {
                returnStr = returnStr.substring(0, index);
            }
        } while (false);

        return returnStr;
    }

    public static String getOrigin(String url) {
        String returnStr = url;
        do {
            if (url == null || "".equals(url)) {
                break;
            }

            int index = url.indexOf("://");
            if (index <= -1) {
                returnStr = "";
                break;
            }

            int startIndex = index + "://".length();
            index = url.indexOf('/', startIndex);
            returnStr = url.substring(0, (index <= -1) ? url.length() : index);
        } while (false);

        return returnStr;
    }

    public static String getPathWithoutQuery(String url) {
        String path = getPath(url);
        int queryIndex = path.indexOf("?");
        return (queryIndex >= 0) ? path.substring(0, queryIndex) : path;
    }

    /**
     * 如果没有“://”判断为 path
     *
     * @param url
     */
    public static String getPath(String url) {
        String returnStr = url;
        do {
            if (url == null || "".equals(url)) {
                break;
            }

            int index = url.indexOf("://");
            if (index <= -1) {
                break;
            }

            int startIndex = index + "://".length();
            index = url.indexOf('/', startIndex);
            returnStr = (index <= -1) ? "" : url.substring(index);
        } while (false);

        return returnStr;
    }

    /**
     * <p>
     * scheme 协议方案（例如：http、ftp、mailto、tel）比较通用<br>
     * <br>
     * </p>
     *
     * @param url
     */
    public static String getScheme(String url) {
        // The scheme is the text before the first ':' in the part before '?' (or '#' if there is
        // no '?'). It is lower-cased with Locale.US so the result does not depend on the default
        // locale. Cutting at the query first keeps the colon in "a/b?x=c:d" from being read as a
        // scheme, and "Mailto:x@y" gives "mailto".
        String returnStr = "";
        do {
            if (url == null || "".equals(url.trim())) {
                break;
            }

            int queryIndex = url.indexOf('?');
            if (queryIndex <= -1) {
                queryIndex = url.indexOf('#');
                if (queryIndex <= -1) {
                    queryIndex = url.length();
                }
            }

            url = url.substring(0, queryIndex);

            int index = url.indexOf(':');
            returnStr = (index > -1) ? url.substring(0, index) : "";
            returnStr = returnStr.toLowerCase(Locale.US);
        } while (false);

        return returnStr;
    }

    public static String getSchemePrefix(String url) {
        String returnScheme = getScheme(url);
        do {
            if (url == null || "".equals(url.trim())) {
                break;
            }

            url = url.substring(returnScheme.length());
            if (url.startsWith(":///")) {
                returnScheme = returnScheme + ":///";
            } else if (url.startsWith("://")) {
                returnScheme = returnScheme + "://";
            } else if (url.startsWith(":/")) {
                returnScheme = returnScheme + ":/";
            }
        } while (false);

        return returnScheme;
    }

    /**
     * <p>
     * 方法标准化路径<br>
     * 1. url scheme 特殊处理<br>
     * 2. 去除路径首尾的空格<br>
     * 3. 化解 . 和 ..<br>
     * <br>
     * </p>
     *
     * @param pathStr 待标准化的路径
     * @return 空路径时返回 null
     */
    public static String normalizePath(String pathStr) {
        // Trimming and PathUtil.normalize run first, so the loops below see text that has already
        // been normalized.
        String newPath = (pathStr == null) ? "" : pathStr.trim();

        newPath = PathUtil.normalize(newPath);
        // 规范转换后可能出现 "//" 开头的情况
        while (newPath.startsWith("//")) {
            newPath = newPath.substring(1);
        }
        // 规范转换后可能出现 "./" 开头的情况
        while (newPath.startsWith("./")) {
            newPath = newPath.substring(2);
        }

        // 排除null和空字符串
        if ("".equals(newPath)) {
            // An empty result becomes null, which resolveUrlWithBase also returns to its caller.
            newPath = null;
        } else if (newPath.startsWith("../")) {
            // A leading "../" left after normalizing is rejected, and the message carries both the
            // original and the normalized text.
            throw new IllegalArgumentException("newPath.startsWith(\"../\") pathStr="
                    + pathStr + " newPath=" + newPath);
        } else {
            // Only the body between the scheme prefix and the first '?' (or '#') is rewritten; the
            // query and fragment are reattached untouched at the end.
            int queryIndex = newPath.indexOf('?');
            if (queryIndex <= -1) {
                queryIndex = newPath.indexOf('#');
                if (queryIndex <= -1) {
                    queryIndex = newPath.length();
                }
            }
            // query 暂不处理

            String scheme = getSchemePrefix(newPath);
            String pathBody = newPath.substring(scheme.length(), queryIndex);
            // 移除「本层位置」标识符 .
            int doubleSymbleIndex = pathBody.indexOf("/./");
            // Each "/./" becomes "/" and the search restarts, so "a/././b" becomes "a/b" in two
            // rounds.
            while (doubleSymbleIndex > -1) {
                pathBody = pathBody.substring(0, doubleSymbleIndex + 1)
                        + pathBody.substring(doubleSymbleIndex + 3);

                doubleSymbleIndex = pathBody.indexOf("/./");
            }

            // 移除连续重复区域 "/"
            doubleSymbleIndex = pathBody.indexOf("//");
            // Repeated slashes in the body, authority included, collapse to one: "h//a///b"
            // becomes "h/a/b".
            while (doubleSymbleIndex > -1) {
                pathBody = pathBody.substring(0, doubleSymbleIndex + 1)
                        + pathBody.substring(doubleSymbleIndex + 2);

                doubleSymbleIndex = pathBody.indexOf("//");
            }

            // 移除「上一层位置」标识 ..
            if (pathBody.indexOf("/../") > -1) {
                // A leading '/' produces an empty first element, which is pushed like a folder and
                // restores the leading '/' when the stack is rejoined.
                String[] folders = pathBody.split("\\/");
                int count = folders.length;
                Stack<String> stack = new Stack<String>();
                for (int i = 0; i < count; i++) {
                    String folder = folders[i];

                    if (folder.equals("..")) {
                        // pathBody 可能以 "/.." 结尾，即最后元素是"..",
                        // 应压入stack，否则迭代无法正常处理
                        if (pathBody.endsWith("/..") && i >= count - 1) {
                            // A final ".." is kept as a segment instead of popping.
                            stack.push(folder);
                        }
                        // 不断弹出上一层，直至根层
                        else if (!stack.isEmpty()) {
                            if (stack.size() > 1 || !scheme.endsWith("://") || scheme.endsWith(":///")) {
                                stack.pop();
                            }
                        } else {
                            // A ".." with nothing before it on the stack is rejected.
                            throw new IllegalArgumentException("stack.isEmpty() 1 pathStr="
                                    + pathStr);
                        }
                    } else {
                        // 向栈中添加目录名
                        stack.push(folder);
                    }
                }

                // An empty stack means no segment is left, which is also rejected.
                if (stack.isEmpty()) {
                    throw new IllegalArgumentException("stack.isEmpty() 2 pathStr="
                            + pathStr);
                }
                // 根据栈中目录组装新的路径
                String rebuiltPath = "";
                while (!stack.isEmpty()) {
                    // 结尾是否带"/"与原路径一致
                    rebuiltPath = stack.pop() + (("".equals(rebuiltPath) && !pathBody.endsWith("/")) ? "" : "/") + rebuiltPath;
                }

                // 原先的多余"/"自然被清除
                pathBody = rebuiltPath;
            }

            newPath = scheme + pathBody + newPath.substring(queryIndex);
        }

        return newPath;
    }

    public static String resolveUrl(String contextUrl, String url) {
        // With no base, relative references are resolved against the directory of contextUrl.
        return resolveUrlWithBase(null, contextUrl, url);
    }

    /**
     * <p>
     * 将 relativeUrl 解析为完整 url 并标准化<br>
     * relativeUrl 为空时返回标准化后的 contextUrl<br>
     * <br>
     * </p>
     *
     * @param baseUrl    目录url，相对路径直接拼接在其后
     * @param contextUrl 关联url(例如由其他url解析出来的url)
     * @param relativeUrl        需要被转换的url
     */
    public static String resolveUrlWithBase(String baseUrl, final String contextUrl,
                                            final String relativeUrl) {
        String url = (relativeUrl == null) ? "" : relativeUrl.trim();
        // Leading slashes collapse to one, so a protocol-relative "//h/x" is handled below as the
        // root path "/h/x".
        while (url.startsWith("//")) {
            url = url.substring(1);
        }
        // 规范转换后可能出现 "./" 开头的情况
        while (url.startsWith("./")) {
            url = url.substring(2);
        }

        do {
            if ("".equals(url.trim())) {
                // An empty reference resolves to contextUrl, which is still normalized at the end.
                url = contextUrl;
                break;
            }

            // ":" 开头
            if (url.startsWith(":")) {
                // 既然是scheme,则绝对不会是"///{路径部分},意味着scheme后面直接是路径部分
                String scheme = UrlUtils.getSchemePrefix(contextUrl);
                if ("".equals(scheme)) {
                    scheme = UrlUtils.getSchemePrefix(baseUrl);
                }

                if (!"".equals(scheme)) {
                    url = scheme + url.substring(1);
                }
            }
            // 根路径
            else if (url.startsWith("/")) {
                String currUrl = (contextUrl != null && !"".equals(contextUrl.trim())) ? contextUrl.trim()
                        : (baseUrl == null) ? "" : baseUrl.trim();

                String scheme = UrlUtils.getSchemePrefix(currUrl);
                int index = -1;
                if (!"".equals(scheme)) {
                    index = currUrl.indexOf('/', scheme.length() + 1);
                }

                if (index <= -1) {
                    url = currUrl + url;
                } else {
                    url = currUrl.substring(0, index) + url;
                }
            }
            // absolute path
            else if (!"".equals(UrlUtils.getScheme(url))) {
                // Do nothing
            } else {
                // Reached only when url has no scheme; a colon in the query does not count as
                // absolute above. baseUrl wins and is joined with exactly one slash.
                if (baseUrl != null && !"".equals(baseUrl.trim())) {
                    url = baseUrl + (baseUrl.endsWith("/") ? "" : "/") + url;
                } else if (contextUrl != null && !"".equals(contextUrl.trim())) {
                    // 查 ? 或 # 之前最后一个 /
                    int index = contextUrl.indexOf('?');
                    // The directory of contextUrl ends at the last '/' before its query or
                    // fragment.
                    if (index <= -1) {
                        index = contextUrl.indexOf('#');
                        if (index <= -1) {
                            index = contextUrl.length();
                        }
                    }

                    // 查询解析前缀
                    int dirIndex = contextUrl.lastIndexOf('/', index);
                    String scheme = UrlUtils.getSchemePrefix(contextUrl);
                    if (scheme.endsWith("://") && !scheme.endsWith(":///") && dirIndex < scheme.length()) {
                        url = contextUrl.substring(0, index) + "/" + url;
                    } else if (dirIndex > -1) {
                        url = contextUrl.substring(0, dirIndex + 1) + url;
                    }
                }
            }
        } while (false);

        // Every branch ends here, so normalizePath's null, "../" and stack rules apply to each
        // result.
        url = normalizePath(url);
        return url;
    }
}
