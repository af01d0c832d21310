/*
 * Sends one HTTP or HTTPS request through HttpURLConnection and turns the reply into an
 * HttpResponse whose value type follows the request's expected return type. execute is the entry
 * point: it validates the request, takes the exclusive or the shared side of AUTHENTICATOR_LOCK
 * depending on whether the proxy carries a user name, and then delegates to sendCore. sendCore
 * configures the connection and its headers, then writes either the raw request body or the form
 * items (URL-encoded or multipart, optionally gzip-compressed), and finally reads the status,
 * headers and body. The JVM-wide default Authenticator is the shared state here: sendCore installs
 * it and execute clears it, so the two must run in that order under the write lock. A connection
 * is disconnected before returning unless the response hands its open input stream to the caller.
 */
package app.http2;

import com.daltania.bean.TypeNameValue;
import com.daltania.net.HttpFormEnctypeEnum;
import com.daltania.net.HttpFormItemTypeEnum;
import com.daltania.net.HttpHeaderNameTypeEnum;
import com.daltania.net.HttpMethodEnum;
import com.daltania.net.HttpResponse;
import com.daltania.net.HttpReturnTypeEnum;
import com.daltania.util.CompressExtEnum;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import app.http.HttpExecutor;
import app.http.HttpRequest;
import app.http.HttpUtil;
import app.http.ProxyAuthenticator;
import app.http.ProxyConverter;
import app.http.ProxyInfo;
import app.http.HttpHeaders;

import app.logging.LogFactory;
import app.logging.Logger;

import app.util3.Base64Util;
import app.diagnose.config.FileUtils2;
import app.util3.HexCodec;
import app.util3.IoUtils;
import app.util3.NumberPadder;
import app.util3.StringUtil;

/**
 * 网络请求(发送,响应)中的(核心):http1.0,http1.1.
 * http https(ssl/tls) HttpURLConnection
 */
public class HttpSender implements HttpExecutor {
    /** 
     * LOG 
     */
    public static final Logger LOG = LogFactory.getLog(HttpSender.class);
    /**
     * Prefix for every log message built in this class.
     */
    public static final String TAG = HttpSender.class.getSimpleName();
    /**
     * Guards the lazy creation in getInstance and, in execute, also wraps each proxy-authenticated
     * request, so a first getInstance call waits while such a request is running.
     */
    public static final Object LOCK = new Object();// 防止多线程干扰
    /**
     * Proxy-authenticated requests hold the write lock while their JVM-wide authenticator is
     * installed; all other requests share the read lock, so they still run concurrently.
     */
    public static final ReentrantReadWriteLock AUTHENTICATOR_LOCK = new ReentrantReadWriteLock();

    /**
     * Lazily created shared sender; it is written only inside the LOCK block of getInstance and
     * read without a lock on the fast path.
     */
    public static HttpSender instance;

    /**
     * Sets a JVM-wide system property, so constructing any instance changes how every
     * HttpURLConnection in the process treats restricted request headers such as Content-Length;
     * without it the JDK ignores such headers when they come from the request's header map.
     */
    public HttpSender() {
        // 允许设置受限制的请求头(如"Content-Length")
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
    }

    /**
     * HttpExecutor服务实例
     * @return HttpExecutor
     */
    public static HttpExecutor getInstance() {
        // Double-checked creation: the outer test skips locking once an instance exists, and the
        // inner test stops a thread that waited on LOCK from replacing the instance another thread
        // has just created.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new HttpSender();
                }
            }
        }
        return instance;
    }

    /**
     * Validates the request, then runs sendCore under AUTHENTICATOR_LOCK, taking the exclusive
     * write side only when the proxy info has a non-blank user name. That test matches the one
     * sendCore uses before installing a ProxyAuthenticator, so credentials are installed only
     * while no other request through execute is running. The response from sendCore is returned
     * unchanged; exceptions from validation or sending propagate with both locks released.
     */
    @Override
    public HttpResponse execute(HttpRequest httpRequest) throws Exception {
        HttpUtil.validateRequest(httpRequest);

        HttpResponse httpResponse = null;
        ProxyInfo proxyInfo = httpRequest.getProxyInfo();
        String fullUrl = httpRequest.getUrl();

        // A proxy whose user name is blank takes the shared path below and gets no credentials,
        // exactly as sendCore decides.
        if (proxyInfo != null && !StringUtil.isBlank(proxyInfo.getProxyUser())) {// 代理服务器需要用户名密码验证
            synchronized (LOCK) {
                // The write lock waits for every in-flight read-lock request to finish and blocks
                // new ones, so no other connection can pick up these credentials while they are
                // installed.
                AUTHENTICATOR_LOCK.writeLock().lock();
                try {
                    httpResponse = sendCore(httpRequest);
                    if (LOG.isTraceEnabled()) {
                        // A null response is logged as status 0 instead of being dereferenced.
                        int httpStatusCode = httpResponse != null ? httpResponse.getHttpStatusCode() : 0;
                        LOG.trace(new StringBuilder(TAG)
                                .append(".send: synchronized httpStatusCode=").append(httpStatusCode)
                                .append(" url=").append(fullUrl)
                                .append(" httpResponse").append(httpResponse == null ? "=null" : ".getReturnValue()=" + httpResponse.getReturnValue())
                                .toString());
                    }
                } finally {
                    // Cleared in finally, before the write lock is released, so the credentials
                    // never outlive this request even when sendCore throws, and no shared-lock
                    // request can start while they are still installed.
                    Authenticator.setDefault(null);
                    AUTHENTICATOR_LOCK.writeLock().unlock();
                }
            }
        } else {
            // The default authenticator is JVM-wide, so these requests never run while another
            // request's proxy credentials are installed.
            AUTHENTICATOR_LOCK.readLock().lock();
            try {
                httpResponse = sendCore(httpRequest);
            } finally {
                AUTHENTICATOR_LOCK.readLock().unlock();
            }
            // Logging runs after the read lock is released, so trace output does not lengthen the
            // time a waiting proxy-authenticated request stays blocked.
            if (LOG.isTraceEnabled()) {
                int httpStatusCode = httpResponse != null ? httpResponse.getHttpStatusCode() : 0;
                LOG.trace(new StringBuilder(TAG)
                        .append(".send: httpStatusCode=").append(httpStatusCode)
                        .append(" url=").append(fullUrl)
                        .append(" httpResponse").append(httpResponse == null ? "=null" : ".getReturnValue()=" + httpResponse.getReturnValue())
                        .toString());
            }
        }

        return httpResponse;
    }

    /**
     * 网络请求(发送,响应)中的(核心):http1.0,http1.1
     * 
     * @param httpRequest 网络请求信息
     * @return HttpResponse 网络响应信息
     * @throws Exception 网络请求过程可能发生的问题
     */
    public final HttpResponse sendCore(final HttpRequest httpRequest) throws Exception {
        // formItemsSize is -1 for a null list, so every later ">= 1" test treats a null and an
        // empty list alike.
        final List<TypeNameValue> formItems = httpRequest.getFormItems();
        final int formItemsSize = formItems == null ? -1 : formItems.size();

        String fullUrl = httpRequest.getUrl();
        // For GET, the form items become the query string and are not written again as a body; the
        // form branch further down excludes GET for this reason. The method name is compared
        // ignoring case, so "get" behaves the same as "GET".
        if (formItemsSize >= 1 && HttpMethodEnum.GET.getName().equalsIgnoreCase(httpRequest.getMethod())) {
            fullUrl = HttpUtil.toFullUrl(httpRequest.getUrl(), formItems);
            if (LOG.isTraceEnabled()) {
                LOG.debug(new StringBuilder(TAG)
                        .append(".sendCore: GET fullUrl=").append(fullUrl).append(fullUrl.equals(httpRequest.getUrl()) ? "" : " httpRequest.getUrl()=" + httpRequest.getUrl())
                        .toString());
            }
        }

        HttpURLConnection httpURLConnection = null;
        DataOutputStream httpConnOutputStream = null;
        HttpResponse httpResponse = null;
        // Built from the possibly extended URL; a malformed URL throws here, before any connection
        // exists, so the finally block has nothing to release.
        final URL url = new URL(fullUrl);

        final ProxyInfo proxyInfo = httpRequest.getProxyInfo();

        // A null or blank expected type falls back to TEXT; this value decides how a successful
        // body is decoded and also seeds the response's initial return type.
        final String expectReturnType = httpRequest.getExpectReturnType() == null || "".equals(httpRequest.getExpectReturnType().trim()) ? HttpReturnTypeEnum.TEXT.getHttpReturnType() : httpRequest.getExpectReturnType();

        // 设置请求的headerName大小写
        final HttpHeaderNameTypeEnum headerNameTypeEnum = HttpHeaderNameTypeEnum.toHttpHeaderNameTypeEnum(httpRequest.getHeaderNameType2(), HttpHeaderNameTypeEnum.ORIGINAL);
        try {
            // A null Proxy from the converter means a direct connection, otherwise the connection
            // goes through that proxy; a URL whose connection is not an HttpURLConnection fails
            // here with ClassCastException.
            final Proxy proxy = ProxyConverter.toProxy(proxyInfo);
            if (proxy == null) {
                httpURLConnection = (HttpURLConnection) url.openConnection();
            } else {
                httpURLConnection = (HttpURLConnection) url.openConnection(proxy);// 走代理服务器
            }
            // setRequestMethod throws ProtocolException for a method name HttpURLConnection does
            // not accept, before anything is sent.
            httpURLConnection.setRequestMethod(httpRequest.getMethod());
            httpURLConnection.setDoInput(true);
            // getOutputStream throws ProtocolException when doOutput is false, so a request body
            // or non-GET form items need isDoOutput to be true.
            httpURLConnection.setDoOutput(httpRequest.isDoOutput());

            httpURLConnection.setUseCaches(httpRequest.isUseCaches());
            httpURLConnection.setAllowUserInteraction(httpRequest.isAllowUserInteraction());
            httpURLConnection.setInstanceFollowRedirects(httpRequest.isRedirectsEnabled());
            // Zero or negative timeouts leave the connection's own defaults in place.
            if (httpRequest.getConnectTimeout() > 0) {
                httpURLConnection.setConnectTimeout(httpRequest.getConnectTimeout());
            }
            if (httpRequest.getReadTimeout() > 0) {
                httpURLConnection.setReadTimeout(httpRequest.getReadTimeout());
            }

            // 设置流模式后不对请求体进行缓冲
            if (httpRequest.getChunkedStreamingMode() > 0) {
                // Chunked and fixed-length modes exclude each other in HttpURLConnection: when
                // both values are positive, the second setter throws IllegalStateException.
                httpURLConnection.setChunkedStreamingMode(httpRequest.getChunkedStreamingMode());
            }
            if (httpRequest.getFixedLengthStreamingMode() > 0) {
                httpURLConnection.setFixedLengthStreamingMode(httpRequest.getFixedLengthStreamingMode());
            }

            // httpsURLConnection
            if (httpURLConnection instanceof HttpsURLConnection) {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpURLConnection;
                // An explicit socket factory wins over the SSLContext; with neither, the
                // connection keeps the default factory, and without a verifier the default
                // hostname check applies.
                if (httpRequest.getSslSocketFactory() != null) {// 设置 ssl SocketFactory
                    httpsURLConnection.setSSLSocketFactory(httpRequest.getSslSocketFactory());
                } else if (httpRequest.getSslContext() != null) {
                    httpsURLConnection.setSSLSocketFactory(httpRequest.getSslContext().getSocketFactory());// 设置 ssl SocketFactory
                }
                if (httpRequest.getHostnameVerifier() != null) {
                    httpsURLConnection.setHostnameVerifier(httpRequest.getHostnameVerifier());// 设置 HostnameVerifier
                }
            }

            // Header names are rewritten to the chosen case before sending; headerMapSize is -1
            // for a null map so the header loop is skipped entirely.
            final Map<String, List<String>> headerMap = HttpHeaders.formatKeys(httpRequest.getHeaders(), headerNameTypeEnum);
            final int headerMapSize = headerMap == null ? -1 : headerMap.size();

            // A blank request content type falls back to the APPLICATION enctype mime, so the
            // header set below normally has a value.
            String contentType = httpRequest.getContentType();
            if (StringUtil.isBlank(contentType)) {
                contentType = HttpFormEnctypeEnum.APPLICATION.getMime();
            }
            if (LOG.isTraceEnabled()) {
                LOG.debug(new StringBuilder(TAG)
                        .append(".sendCore: formItemsSize=").append(formItemsSize).append(" httpRequest.getContentType()=").append(httpRequest.getContentType())
                        .append(" contentType=").append(contentType)
                        .toString());
            }
            // request端的编码
            String contentEncoding = httpRequest.getContentEncoding();
            if (headerMapSize > 0) {// 添加 headers
                for (Map.Entry<String, List<String>> entryHeaders : headerMap.entrySet()) {
                    String key = entryHeaders.getKey();
                    // Content-Type from the header map is never added here because the single
                    // computed value is set with setRequestProperty further down.
                    if (!"Content-Type".equalsIgnoreCase(key)) {
                        List<String> valueList = entryHeaders.getValue();
                        int valueListSize = valueList == null ? -1 : valueList.size();
                        if (valueListSize > 0) {
                            if (LOG.isTraceEnabled()) {
                                LOG.debug(new StringBuilder(TAG).append(".sendCore: headerNameType=").append(headerNameTypeEnum.getHeaderNameType()).append(" headerName=").append(key).append(" valueList=").append(valueList).toString());
                            }
                            for (String value : valueList) {
                                // Null values are dropped; addRequestProperty keeps earlier values
                                // under the same name, so a list of two values sends both.
                                if (value != null) {
                                    httpURLConnection.addRequestProperty(key, value);
                                }
                            }
                        }
                    }
                }
            }
            // Base boundary, used as is when the content type is not exactly the multipart mime;
            // file parts in the form branch use whichever boundary this variable ends up holding.
            String multipartBoundary = "----DaltaniaNetFormBoundary";// multipart/form-data表单项的边界符
            // Only an exact case-insensitive match gets a suffixed boundary and a boundary
            // parameter, so the mime alone becomes the mime followed by ";boundary=" and that
            // boundary. A caller value that already carries parameters does not match, so it is
            // sent unchanged while parts use the base boundary.
            if (HttpFormEnctypeEnum.MULTIPART.getMime().equalsIgnoreCase(contentType)) {
                multipartBoundary = "----DaltaniaNetFormBoundary" + NumberPadder.numberPadding(13);
                contentType += ";" + "boundary" + "=" + multipartBoundary;
            }
            if (!StringUtil.isBlank(contentType)) {
                // COMMON keeps the canonical spelling; every other name type, ORIGINAL included,
                // sends the lower-case name.
                String contentTypeName = HttpHeaderNameTypeEnum.COMMON == headerNameTypeEnum ? "Content-Type" : "Content-Type".toLowerCase(Locale.US);
                if (LOG.isTraceEnabled()) {
                    LOG.debug(new StringBuilder(TAG).append(".sendCore: headerNameType=").append(headerNameTypeEnum.getHeaderNameType()).append(" headerName=").append(contentTypeName).append(" contentType=").append(contentType).toString());
                }
                httpURLConnection.setRequestProperty(contentTypeName, contentType);
            }

            if (proxyInfo != null && !StringUtil.isBlank(proxyInfo.getProxyUser())) {// 代理服务器需要用户名密码验证
                // Installs JVM-wide proxy credentials for this connection; execute removes them
                // again after this method returns.
                Authenticator.setDefault(new ProxyAuthenticator(proxyInfo.getProxyUser(), proxyInfo.getProxyPasswd()));
            }
            // Reads back what was actually set, trying both spellings because the name case
            // depends on headerNameTypeEnum; this value, not contentType, decides how form text is
            // encoded and whether the closing boundary is written.
            String contentType2 = httpURLConnection.getRequestProperty("Content-Type");
            if (contentType2 == null) {
                contentType2 = httpURLConnection.getRequestProperty("Content-Type".toLowerCase(Locale.US));
            }

            TypeNameValue requestBodyTypeNameValue = httpRequest.getRequestBody();
            // A non-null body value takes precedence: when present, form items are not written at
            // all.
            Object requestBodyValue = requestBodyTypeNameValue == null ? null : requestBodyTypeNameValue.getValue();

            if (LOG.isTraceEnabled()) {
                LOG.debug(new StringBuilder(TAG)
                        .append(".sendCore: formItemsSize=").append(formItemsSize).append(" contentType=").append(contentType2).append(" requestBodyValue=").append(requestBodyValue)
                        .toString());
            }

            // Charset for string bodies and form parts, and the fallback when a response's content
            // type carries no charset.
            String requestBodyCharset = "UTF-8";
            if (requestBodyValue != null) {// requestBody:如json,xml等作为整个请求的body体
                String requestBodyType = httpRequest.getRequestBody().getType();
                // Opening the output stream connects the request; every byte written from here on
                // becomes the body.
                httpConnOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());

                if (requestBodyValue instanceof String) {
                    // A String body is reinterpreted by its declared type: FILE treats it as a
                    // path, any type starting with base64 (ignoring case) as Base64 text to
                    // decode, and BYTE_ARR as hex; other types keep it as text.
                    if (HttpReturnTypeEnum.FILE.getHttpReturnType().equalsIgnoreCase(requestBodyType)) {
                        requestBodyValue = new File((String) requestBodyValue);
                    } else if (requestBodyType != null && requestBodyType.toLowerCase(Locale.US).startsWith("base64")) {
                        requestBodyValue = Base64Util.decode((String) requestBodyValue);
                    } else if (HttpReturnTypeEnum.BYTE_ARR.getHttpReturnType().equalsIgnoreCase(requestBodyType)) {
                        requestBodyValue = HexCodec.hexToBytes((String) requestBodyValue);
                    }
                }
                // The value is written according to its final Java type; a value that is none of
                // String, File, byte[] or Byte[] writes no bytes even though the output stream is
                // already open.
                if (requestBodyValue instanceof String) {
                    byte[] requestBodyByteArray = ((String) requestBodyValue).getBytes(requestBodyCharset);
                    // Only the value gzip, ignoring case, compresses, and the whole body is
                    // compressed in memory before writing; this method adds no Content-Encoding
                    // header itself, so that header must come from the request headers.
                    if ("gzip".equalsIgnoreCase(contentEncoding)) {
                        httpConnOutputStream.write(IoUtils.gzipCompress(requestBodyByteArray));//gzip
                    } else {
                        httpConnOutputStream.write(requestBodyByteArray);
                    }
                } else if (requestBodyValue instanceof File) {
                    File fileTmp = null;
                    InputStream input = null;
                    byte[] buffer = new byte[4096];
                    File file = (File) requestBodyValue;
                    try {
                        // A missing or unreadable file writes nothing, so the request still
                        // proceeds with an empty body.
                        if (!file.isFile()) {
                            if (LOG.isWarnEnabled()) {
                                LOG.warn(new StringBuilder(TAG)
                                        .append(".sendCore: fullUrl=").append(fullUrl).append(" FileNotFound").append(": requestBodyValue=").append(requestBodyValue)
                                        .toString());
                            }
                        } else if (!file.canRead()) {
                            if (LOG.isTraceEnabled()) {
                                LOG.warn(new StringBuilder(TAG)
                                        .append(".sendCore: fullUrl=").append(fullUrl).append(" FileCanNotRead").append(": requestBodyValue=").append(requestBodyValue)
                                        .toString());
                            }
                        } else if ("gzip".equalsIgnoreCase(contentEncoding)) {// gzip压缩
                            // 大文件先压缩到磁盘临时文件,避免内存溢出
                            if (file.length() > HttpUtil.MAX_BODY_SIZE && file.canRead() && file.canWrite()) {
                                // The temp file is a relative path built from the bare file name,
                                // so it lands in the process working directory rather than beside
                                // the source; a leftover file of that name is deleted first.
                                fileTmp = new File(file.getName() + ".gzip.tmp");
                                if (fileTmp.isFile()) {//产生新文件就要先删除旧文件
                                    fileTmp.delete();
                                }
                                try {
                                    // Any failure while compressing or opening the copy leaves
                                    // input null, so nothing is written for the body.
                                    FileUtils2.gzipFile(file, fileTmp);// gzip压缩文件
                                    input = new FileInputStream(fileTmp);// 增加磁盘临时副本缓存
                                } catch (Exception ex) {
                                    // 忽略,不写入文件内容
                                }
                            } else {
                                try {
                                    httpConnOutputStream.write(IoUtils.gzipCompress(FileUtils2.readFileBytes(file)));
                                } catch (Exception ex) {
                                    // 忽略,不写入文件内容
                                }
                            }
                        } else {// 普通的请求
                            try {
                                input = new FileInputStream(file);
                            } catch (Exception ex) {
                                // 忽略,不写入文件内容
                            }
                        }
                        if (input != null) {
                            // Copies in 4096-byte chunks until read returns -1, so on this path a
                            // large file is never held whole in memory.
                            for (int n = -1; (n = input.read(buffer)) != -1;) {//将输入流写入到输出流 
                                httpConnOutputStream.write(buffer, 0, n);
                            }
                        }
                    } finally {
                        if (input != null) {
                            try {
                                input.close();
                            } catch (Exception ex) {
                                // 忽略关闭异常
                            }
                        }
                        // The temp copy is removed after the copy or after a failure, so repeated
                        // sends do not leave compressed copies behind.
                        if (fileTmp != null && fileTmp.isFile()) {// 删除临时文件
                            fileTmp.delete();
                        }
                    }
                } else if (requestBodyValue instanceof byte[]) {
                    byte[] requestBodyByteArray = (byte[]) requestBodyValue;
                    if ("gzip".equalsIgnoreCase(contentEncoding)) {
                        httpConnOutputStream.write(IoUtils.gzipCompress(requestBodyByteArray));//gzip
                    } else {
                        httpConnOutputStream.write(requestBodyByteArray);
                    }
                } else if (requestBodyValue instanceof Byte[]) {
                    Byte[] requestBodyByteObjects = (Byte[]) requestBodyValue;
                    byte[] requestBodyByteArray = new byte[requestBodyByteObjects.length];
                    for (int i = 0; i < requestBodyByteObjects.length; i++) {
                        Byte byteObject = requestBodyByteObjects[i];
                        // Null elements become zero bytes with the length preserved: for example
                        // {1, null, 3} is sent as the bytes 1, 0, 3.
                        requestBodyByteArray[i] = byteObject == null ? (byte) 0 : byteObject.byteValue();// null按0处理
                    }
                    if ("gzip".equalsIgnoreCase(contentEncoding)) {
                        httpConnOutputStream.write(IoUtils.gzipCompress(requestBodyByteArray));//gzip
                    } else {
                        httpConnOutputStream.write(requestBodyByteArray);
                    }
                }
            } else if (formItemsSize >= 1 && !HttpMethodEnum.GET.getName().equalsIgnoreCase(httpRequest.getMethod())) {// formItems
                httpConnOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());

                // counter counts each non-null item, including file items skipped later, and only
                // counter 1 writes no leading ampersand.
                int counter = 0;
                for (TypeNameValue formItem : formItems) {
                    String name = formItem.getName();
                    Object value = formItem.getValue();
                    if (value == null) {
                        continue;
                    }
                    counter++;

                    // A String value typed FILE is taken as a path; a value that already is a File
                    // is treated as a file whatever its declared type.
                    if (HttpFormItemTypeEnum.FILE.getHttpFormItemType().equalsIgnoreCase(formItem.getType()) && formItem.getValue() instanceof String) {
                        value = new File((String) formItem.getValue());
                    }

                    // File items always use the multipart part format with the current boundary,
                    // independent of the content type header.
                    if (value instanceof File) {
                        final File file = (File) value;

                        if (LOG.isTraceEnabled()) {
                            final StringBuilder _stringBuilder = new StringBuilder(150);
                            _stringBuilder.append(TAG + "." + "sendCore: fullUrl=");
                            _stringBuilder.append(fullUrl);
                            if (!fullUrl.equals(httpRequest.getUrl())) {
                                _stringBuilder.append(" httpRequest.getUrl()=");
                                _stringBuilder.append(httpRequest.getUrl());
                            }
                            _stringBuilder.append(" ");
                            _stringBuilder.append(name);
                            _stringBuilder.append("=");
                            _stringBuilder.append(value);
                            // Resolving the canonical path can fail; that failure is logged and
                            // the debug line is still written.
                            try {
                                _stringBuilder.append(file.exists() ? " file.getCanonicalPath()=" + file.getCanonicalPath() : " FileNotFound");
                            } catch (Throwable throwable) {
                                LOG.fatal(TAG + "." + "sendCore: fullUrl=" + fullUrl + (fullUrl.equals(httpRequest.getUrl()) ? "" : (" httpRequest.getUrl()=" + httpRequest.getUrl())), throwable);
                            }
                            LOG.debug(_stringBuilder.toString());
                        }

                        // Missing or unreadable files produce no part at all; only trace logging
                        // records them.
                        if (!file.isFile()) {
                            if (LOG.isTraceEnabled()) {
                                LOG.debug(new StringBuilder(TAG).append(".sendCore: fullUrl=").append(fullUrl).append(" FileNotFound: value=").append(value).toString());
                            }
                            continue;
                        }
                        if (!file.canRead()) {
                            if (LOG.isTraceEnabled()) {
                                LOG.debug(new StringBuilder(TAG).append(".sendCore: fullUrl=").append(fullUrl).append(" FileCanNotRead: value=").append(value).toString());
                            }
                            continue;
                        }
                        String extendName = file.getName();

                        // Content-Type:没有扩展名时根据文件流识别,否则根据文件名识别
                        String contentTypeI;
                        // With no dot in the name, the type is sniffed from the file's first
                        // bytes; the BufferedInputStream matters because
                        // guessContentTypeFromStream needs mark support. Either guess may come
                        // back null or empty, and then the part gets no Content-Type line.
                        if (extendName.lastIndexOf(".") < 0) {
                            FileInputStream streamC = null;
                            try {
                                streamC = new FileInputStream(file);
                                contentTypeI = URLConnection.guessContentTypeFromStream(new BufferedInputStream(streamC));//根据文件流识别
                            } catch (Exception ex) {
                                contentTypeI = "";
                            } finally {
                                if (streamC != null) {
                                    try {
                                        streamC.close();
                                    } catch (Exception ex) {
                                        // 忽略关闭异常
                                    }
                                }
                            }
                        } else {
                            try {
                                contentTypeI = URLConnection.guessContentTypeFromName(extendName);//根据文件名识别
                            } catch (Exception ex) {
                                contentTypeI = "";
                            }
                        }

                        // Part header: two dashes, the boundary, CRLF, Content-Disposition with
                        // the URL-encoded field name and the file name, an optional Content-Type
                        // line, then an empty line before the content; a field name such as "a b"
                        // is sent as a+b.
                        StringBuilder textStringBuilder = new StringBuilder(100);
                        textStringBuilder.append("--");
                        textStringBuilder.append(multipartBoundary);// 表单项边界
                        textStringBuilder.append("\r\n");
                        textStringBuilder.append("Content-Disposition: form-data; name=\"");
                        textStringBuilder.append(URLEncoder.encode(name, "UTF-8"));
                        textStringBuilder.append("\"; filename=\"");
                        textStringBuilder.append(extendName);
                        textStringBuilder.append("\"");
                        textStringBuilder.append("\r\n");
                        if (contentTypeI != null && !"".equals(contentTypeI.trim())) {
                            textStringBuilder.append("Content-Type:" + contentTypeI);
                            textStringBuilder.append("\r\n");
                        }
                        String multipartFileInput = textStringBuilder.append("\r\n").toString();
                        httpConnOutputStream.write(multipartFileInput.getBytes("UTF-8"));
                        if (LOG.isTraceEnabled()) {
                            LOG.debug(new StringBuilder(TAG)
                                    .append(".sendCore: counter=").append(counter)
                                    .append(" MULTIPART file start multipartFileInput=").append(multipartFileInput)
                                    .toString());
                        }

                        InputStream input = null;
                        File fileTmp = null;
                        byte[] buffer = new byte[4096];
                        try {
                            if ("gzip".equalsIgnoreCase(contentEncoding)) {// gzip压缩
                                // 避免对已压缩的文件二次压缩
                                if (CompressExtEnum.isCompressContent(extendName)) {
                                    input = new FileInputStream(file);
                                } else {
                                    // 大文件先压缩到磁盘临时文件,避免内存溢出
                                    if (file.length() > HttpUtil.MAX_BODY_SIZE && file.canRead() && file.canWrite()) {
                                        fileTmp = new File(file.getName() + ".gzip.tmp");
                                        if (fileTmp.isFile()) {//产生新文件就要先删除旧文件
                                            fileTmp.delete();
                                        }
                                        FileUtils2.gzipFile(file, fileTmp);// gzip压缩文件
                                        input = new FileInputStream(fileTmp);// 增加磁盘临时副本缓存
                                    } else {
                                        // Smaller files, or large ones that are not writable, are
                                        // read and compressed whole in memory.
                                        httpConnOutputStream.write(IoUtils.gzipCompress(FileUtils2.readFileBytes(file)));
                                    }
                                }
                            } else {// 普通的请求
                                input = new FileInputStream(file);
                            }
                            if (input != null) {
                                for (int n = -1; (n = input.read(buffer)) != -1;) {//将输入流写入到输出流
                                    httpConnOutputStream.write(buffer, 0, n);
                                }
                            }
                        } finally {
                            if (input != null) {
                                try {
                                    input.close();
                                } catch (Exception ex) {
                                    // 忽略关闭异常
                                }
                            }
                            if (fileTmp != null && fileTmp.isFile()) {// 删除临时文件
                                fileTmp.delete();
                            }
                        }

                        // 将正文数据的结尾部分写入
                        String multipartFileInputEnd = new StringBuilder(16).append("\r\n").toString();
                        // This CRLF ends the part's content; the next part's boundary line or the
                        // closing delimiter follows it.
                        httpConnOutputStream.write(multipartFileInputEnd.getBytes("UTF-8"));
                        if (LOG.isTraceEnabled()) {
                            LOG.debug(new StringBuilder(TAG)
                                    .append(".sendCore: counter=").append(counter)
                                    .append(" MULTIPART file end multipartFileInput=").append(multipartFileInputEnd)
                                    .toString());
                        }
                    } else {//文本
                        String textValue = String.valueOf(value);
                        // 依据发送请求时设置的"Content-Type"判断是否为multipart/form-data
                        boolean postmime = contentType2 != null && contentType2.indexOf(HttpFormEnctypeEnum.MULTIPART.getMime().toLowerCase(Locale.US)) >= 0;
                        if (postmime) {
                            // Text part: boundary line, Content-Disposition with the URL-encoded
                            // name, an empty line, then the value unescaped and a trailing CRLF.
                            StringBuilder textStringBuilder = new StringBuilder(100);
                            textStringBuilder.append("--");
                            textStringBuilder.append(multipartBoundary);// 表单项边界
                            textStringBuilder.append("\r\n");
                            textStringBuilder.append("Content-Disposition: form-data; name=\"");
                            textStringBuilder.append(URLEncoder.encode(name, "UTF-8"));
                            textStringBuilder.append("\"");
                            textStringBuilder.append("\r\n");
                            textStringBuilder.append("\r\n");
                            textStringBuilder.append(textValue);
                            textStringBuilder.append("\r\n");
                            String multipartFileInput = textStringBuilder.toString();
                            httpConnOutputStream.write(multipartFileInput.getBytes("UTF-8"));
                            if (LOG.isTraceEnabled()) {
                                LOG.debug(new StringBuilder(TAG)
                                        .append(".sendCore: counter=").append(counter)
                                        .append(" MULTIPART text multipartFileInput=").append(multipartFileInput)
                                        .toString());
                            }
                        } else {
                            StringBuilder textStringBuilder = new StringBuilder(100);
                            // URL-encoded pairs: an empty value sends the name alone without "=",
                            // so items a="1", b="" and c="x y" produce a=1&b&c=x+y.
                            textStringBuilder.append((counter == 1) ? "" : "&");
                            textStringBuilder.append(URLEncoder.encode(name, "UTF-8"));
                            if (!"".equals(textValue)) {//hh=&sss=ssssss
                                textStringBuilder.append("=");
                                textStringBuilder.append(URLEncoder.encode(textValue, "UTF-8"));
                            }
                            String textInput = textStringBuilder.toString();
                            httpConnOutputStream.write(textInput.getBytes("UTF-8"));
                            if (LOG.isTraceEnabled()) {
                                LOG.debug(new StringBuilder(TAG)
                                        .append(".sendCore: counter=").append(counter)
                                        .append(" NOT MULTIPART text textInput=").append(textInput)
                                        .toString());
                            }
                        }
                    }
                }
            }
            // The closing delimiter, two dashes after the boundary, is written whenever a stream
            // was opened and the header is multipart, including after a raw request body.
            if (httpConnOutputStream != null && contentType2 != null && contentType2.indexOf(HttpFormEnctypeEnum.MULTIPART.getMime().toLowerCase(Locale.US)) >= 0) {
                StringBuilder textStringBuilder = new StringBuilder(100);
                textStringBuilder.append("--");
                textStringBuilder.append(multipartBoundary);
                textStringBuilder.append("--");
                textStringBuilder.append("\r\n");
                String multipartEnd = textStringBuilder.toString();
                httpConnOutputStream.write(multipartEnd.getBytes("UTF-8"));
                if (LOG.isTraceEnabled()) {
                    LOG.debug(new StringBuilder(TAG)
                            .append(".sendCore: multipartEnd=").append(multipartEnd)
                            .toString());
                }
            }
            if (httpConnOutputStream != null) {
                try {
                    httpConnOutputStream.flush();
                    httpConnOutputStream.close();
                } catch (Throwable t) {
                    LOG.warn3(TAG + "." + "sendCore: throwable dataOutputStream.close fullUrl=" + fullUrl, t);
                } finally {
                    // Nulling the reference keeps the outer finally block from closing the stream
                    // a second time.
                    httpConnOutputStream = null;
                }
            }

            // httpResponse网络响应信息
            if (!httpRequest.isDoInput()) {
                // 不读取响应体时读取状态码以确保请求被发送
                httpResponse = new HttpResponse(httpURLConnection.getResponseCode(), HttpReturnTypeEnum.VOID.getHttpReturnType());
            } else {
                // getResponseCode sends the request if needed and waits for the status line; on
                // the isDoInput false branch above it is read only to make sure the request is
                // sent, and that response carries no headers.
                final int httpStatusCodeI = httpURLConnection.getResponseCode();
                // The response starts with the defaulted expectReturnType (TEXT when none is given),
                // the type decoding below uses.
                httpResponse = new HttpResponse(httpStatusCodeI, expectReturnType);

                // Headers, content encoding and content length are copied only on this branch.
                httpResponse.setResponseHeaders(httpURLConnection.getHeaderFields());
                String contentEncodingI = httpURLConnection.getContentEncoding();
                httpResponse.setContentEncoding(contentEncodingI);
                try {
                    // The int getter is the fallback when the long getter is unavailable; a length
                    // the server did not declare comes back as -1 from either.
                    httpResponse.setContentLengthLong(httpURLConnection.getContentLengthLong());
                } catch (Throwable t) {
                    try {
                        httpResponse.setContentLengthLong(httpURLConnection.getContentLength());//int
                    } catch (Throwable t2) {
                        // 忽略
                    }
                }

                // Substring match ignoring case, so a value such as x-gzip also counts; only such
                // responses are wrapped in GZIPInputStream.
                final boolean isGZipEncoding = contentEncodingI != null && contentEncodingI.toLowerCase(Locale.US).indexOf("gzip") > -1;//是否为gzip压缩

                // HEAD responses have no body, so nothing is read and the return value stays
                // unset.
                if (HttpMethodEnum.HEAD.getName().equalsIgnoreCase(httpURLConnection.getRequestMethod())) {
                    // HEAD请求不读取响应体
                } else if (httpStatusCodeI >= HttpURLConnection.HTTP_OK && httpStatusCodeI < HttpURLConnection.HTTP_MULT_CHOICE) {
                    // Only statuses 200 to 299 read the normal input stream; 1xx, 3xx when
                    // redirects are not followed, 4xx and 5xx take the error-stream branch.
                    InputStream httpConnInputStream;
                    try {
                        httpConnInputStream = httpURLConnection.getInputStream();
                        if (isGZipEncoding && httpConnInputStream != null) {
                            httpConnInputStream = new GZIPInputStream(httpConnInputStream);//gzip解压缩
                        }
                    } catch (Exception ex) {
                        // Switching the type away from the expected one matters when INPUT_STREAM
                        // was expected: the finally block then disconnects instead of attaching
                        // the connection to a response that is never returned.
                        httpResponse.setReturnType(HttpReturnTypeEnum.TEXT.getHttpReturnType());
                        throw ex;
                    }
                    if (HttpReturnTypeEnum.INPUT_STREAM.getHttpReturnType().equalsIgnoreCase(expectReturnType)) {
                        // The stream is handed over open; the finally block attaches the
                        // connection to the response so the caller can release it after reading.
                        httpResponse.setReturnValue(httpConnInputStream);
                        httpResponse.setReturnType(HttpReturnTypeEnum.INPUT_STREAM.getHttpReturnType());
                    } else if (HttpReturnTypeEnum.FILE.getHttpReturnType().equalsIgnoreCase(expectReturnType)) {
                        // A blank target path closes the stream and throws, so this response is
                        // never returned; the TEXT type set first makes the finally block
                        // disconnect.
                        if (httpRequest.getReturnFilePath() == null || "".equals(httpRequest.getReturnFilePath().trim())) {
                            httpResponse.setReturnValue("returnFilePath Error: " + httpRequest.getReturnFilePath());
                            httpResponse.setReturnType(HttpReturnTypeEnum.TEXT.getHttpReturnType());
                            if (httpConnInputStream != null) {
                                try {
                                    httpConnInputStream.close();
                                } catch (Exception ex) {
                                    // 忽略关闭异常
                                }
                            }
                            throw new IllegalArgumentException(new StringBuilder(TAG)
                                    .append(".sendCore: fullUrl=").append(fullUrl)
                                    .append(" returnFilePath Error: returnFilePath=").append(httpRequest.getReturnFilePath())
                                    .toString());
                        }
                        File returnFileCreate = new File(httpRequest.getReturnFilePath());
                        // Copies the possibly decompressed body into the target file, and the
                        // response then carries the File itself.
                        IoUtils.copyToFile(httpConnInputStream, returnFileCreate, false);
                        httpResponse.setReturnValue(returnFileCreate);
                        httpResponse.setReturnType(HttpReturnTypeEnum.FILE.getHttpReturnType());
                        if (LOG.isTraceEnabled()) {
                            final StringBuilder stringBuilder = new StringBuilder(150);
                            stringBuilder.append(TAG + "." + "sendCore: fullUrl=");
                            stringBuilder.append(fullUrl);
                            stringBuilder.append(" returnFilePath=");
                            stringBuilder.append(httpRequest.getReturnFilePath());
                            try {
                                stringBuilder.append(returnFileCreate.exists() ? " returnFile.getCanonicalPath()=" + returnFileCreate.getCanonicalPath() : " FileNotFound");
                            } catch (Throwable throwable) {
                                LOG.fatal(TAG + "." + "sendCore: fullUrl=" + fullUrl, throwable);
                            }
                            LOG.debug(stringBuilder.toString());
                        }
                    } else {
                        // 读取httpURLConnection的结果
                        final byte[] readBytesAll = IoUtils.readAllBytes(httpConnInputStream);
                        // readBytesAllSize is -1 for a null array, so the text branch treats it
                        // like an empty body.
                        final int readBytesAllSize = readBytesAll == null ? -1 : readBytesAll.length;
                        if (HttpReturnTypeEnum.BYTE_ARR.getHttpReturnType().equalsIgnoreCase(expectReturnType)) {
                            httpResponse.setReturnValue(readBytesAll);
                            httpResponse.setReturnType(HttpReturnTypeEnum.BYTE_ARR.getHttpReturnType());
                        } else if (HttpReturnTypeEnum.BASE64_MIME.getHttpReturnType().equalsIgnoreCase(expectReturnType)) {
                            httpResponse.setReturnValue(Base64Util.encodeWithMode(readBytesAll, "MIME"));
                            httpResponse.setReturnType(HttpReturnTypeEnum.BASE64_MIME.getHttpReturnType());
                        } else if (HttpReturnTypeEnum.BASE64_URL.getHttpReturnType().equalsIgnoreCase(expectReturnType)) {
                            httpResponse.setReturnValue(Base64Util.encodeWithMode(readBytesAll, "URL"));
                            httpResponse.setReturnType(HttpReturnTypeEnum.BASE64_URL.getHttpReturnType());
                        } else if (expectReturnType.toLowerCase(Locale.US).startsWith("base64")) {
                            httpResponse.setReturnValue(Base64Util.encodeWithMode(readBytesAll, "BASIC"));
                            httpResponse.setReturnType(HttpReturnTypeEnum.BASE64_BASIC.getHttpReturnType());
                        } else {
                            // An empty body leaves the return value unset while the type still
                            // becomes TEXT. The charset comes from the response's content type and
                            // defaults to UTF-8; an unsupported charset name throws
                            // UnsupportedEncodingException.
                            if (readBytesAllSize >= 1) {
                                String responseContentCharset = HttpHeaders.getCharset(httpResponse.getContentType());
                                responseContentCharset = StringUtil.isBlank(responseContentCharset) ? requestBodyCharset : responseContentCharset;// 默认:UTF-8
                                httpResponse.setReturnValue(new String(readBytesAll, responseContentCharset));
                            }
                            httpResponse.setReturnType(HttpReturnTypeEnum.TEXT.getHttpReturnType());
                        }
                    }
                } else {
                    // 获取错误流
                    httpResponse.setReturnType(HttpReturnTypeEnum.TEXT.getHttpReturnType());// 错误流只按照字符串进行读取
                    // getErrorStream returns null when the server sent no usable body, and then
                    // only the status and headers are returned.
                    InputStream httpConnErrorStream = httpURLConnection.getErrorStream();
                    if (isGZipEncoding && httpConnErrorStream != null) {
                        httpConnErrorStream = new GZIPInputStream(httpConnErrorStream);//gzip解压缩
                    }
                    if (httpConnErrorStream != null) {
                        final byte[] readBytesAll = IoUtils.readAllBytes(httpConnErrorStream);
                        final int readBytesAllSize = readBytesAll == null ? -1 : readBytesAll.length;
                        if (readBytesAllSize >= 1) {
                            String responseContentCharset = HttpHeaders.getCharset(httpResponse.getContentType());
                            responseContentCharset = StringUtil.isBlank(responseContentCharset) ? requestBodyCharset : responseContentCharset;// 默认:UTF-8
                            httpResponse.setReturnValue(new String(readBytesAll, responseContentCharset));
                        }
                    }
                }
            }
            // The finally blocks run before the response reaches the caller, so the connection is
            // already attached or disconnected by then.
            return httpResponse;
        } finally {
            try {
                // The stream is still non-null here only when an exception interrupted writing the
                // body; closing is best effort and a failure is only logged.
                if (httpConnOutputStream != null) {
                    try {
                        httpConnOutputStream.flush();
                        httpConnOutputStream.close();
                    } catch (Throwable throwable) {
                        LOG.warn3(TAG + "." + "sendCore: throwable dataOutputStream.close fullUrl=" + fullUrl, throwable);
                    }
                }
            } finally {
                if (httpURLConnection != null) {
                    // Only a response whose type is INPUT_STREAM keeps its connection; every other
                    // outcome disconnects, including exceptions thrown before any response exists.
                    if (httpResponse != null
                            && HttpReturnTypeEnum.INPUT_STREAM.getHttpReturnType().equalsIgnoreCase(httpResponse.getReturnType())) {
                        // 返回输入流时保留连接,由调用方读取后释放
                        httpResponse.setHttpConnection(httpURLConnection);
                    } else {
                        // 手动调用disconnect()释放HttpURLConnection占用的资源
                        httpURLConnection.disconnect();
                    }
                }
            }
        }
    }

}
