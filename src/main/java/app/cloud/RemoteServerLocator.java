/*
 * Finds relay server information for a terminal id. fetchRemoteAddress takes the lookup URL from
 * downloaded config, or REMOTE_DOMAIN_URL when that is empty, and sends an HTTP GET through the
 * inherited httpManager. When that throws HttpException, it repeats the request over a plain
 * socket with requestOverSocket and parses whichever JSON text came back into a
 * RemoteAddressResponse. getRemoteBaseUrl picks a config key by edition and falls back to one of
 * two portal hosts.
 */
package app.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.cloud.socket.RemoteAddressResponse;
import app.diagnose.config.SystemUtils;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;
import com.evratix.common.utils.MLog;

import settings.ApiUrlKeys;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.URLEncoder;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteServerLocator extends BaseHttpAction {
    public RemoteServerLocator(Context context) {
        super(context);
    }

    /**
     * Fallback lookup URL; requestOverSocket keeps only its host and port and writes the request
     * path itself.
     */
    private static final String REMOTE_DOMAIN_URL = "http://relay-lookup.example:20166/gettransferserverinfo";

    public String getDomainUrl() throws HttpException {
        String urlByKey = getUrlByKey(ApiUrlKeys.REMOTE_DOMAIN_CONFIG);
        MLog.e("XEE", "配置下发域名url:" + urlByKey);
        return urlByKey;
    }

    /**
     * 远程诊断：用socket请求中转服务器信息接口，手动处理返回值。
     * 返回数据中含有"Keep-Alive"时，只保留其后的内容。
     */
    public final String requestOverSocket(String mUrl, String terminalId) {
        OutputStreamWriter wr = null;
        InputStream in = null;
        BufferedReader in_b = null;
        String currentLine = "";
        Socket _socket = null;
        try {
            String host_port = mUrl.substring(0, mUrl.lastIndexOf("/"));
            String port = host_port.substring(host_port.lastIndexOf(":") + 1);
            String host = host_port.substring(host_port.indexOf("//") + 2,
                    host_port.lastIndexOf(":"));
            int portNumber = Integer.valueOf(port);
            _socket = new Socket(host, portNumber);
            _socket.setReuseAddress(true);
            // 支持长连接
            _socket.setKeepAlive(true);
            // 支持出现紧急数据
            _socket.setOOBInline(true);
            // 10秒读取超时
            _socket.setSoTimeout(10000);
            // 创建字符流对象
            wr = new OutputStreamWriter(_socket.getOutputStream());
            // 发送数据
            StringBuffer b = new StringBuffer();
            // Hand-built HTTP/1.1 request with a fixed path and the terminal id URL-encoded as
            // UTF-8; the blank line appended last ends the headers.
            b.append("GET /gettransferserverinfo/?terminalId=" + URLEncoder.encode(terminalId, "UTF-8") + " HTTP/1.1\r\n");
            b.append("Host: " + host + ":" + portNumber + "\r\n");
            b.append("Connection: Keep-Alive\r\n");
            b.append("Cache_Control: max-age=0\r\n");
            b.append("User_Agent: Mozilla/5.0 (Windows NT 6.1; WOW64) "
                    + "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36\r\n");
            b.append("Accept: text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8\r\n");
            b.append("Accept_Language: zh-CN,zh;q=0.8\r\n");
            b.append("Accept_Encoding: gzip, deflate, sdch\r\n");
            b.append("\r\n");
            wr.write(b.toString());
            wr.flush();

            in = _socket.getInputStream();
            // 读取数据
            in_b = new BufferedReader(new InputStreamReader(in));
            String line;
            // readLine strips line terminators, so status line, headers and body are joined with
            // no separators. Reading stops at end of stream or once the joined text contains the
            // closing "} of a JSON body, without waiting for the server to close.
            while (true) {
                line = in_b.readLine();
                // 连接已关闭
                if (line == null) {
                    break;
                }
                currentLine += line;
                if (line.equals("\r\n") || currentLine.indexOf("\"}") >= 0) {
                    break;
                }
            }
            if (in != null) {
                in.close();
            }
            in_b.close();
            wr.close();
            _socket.close();
            // The body is taken as everything after the first "Keep-Alive" in the joined text, and
            // 10 is that word's length. E.g. ...Connection: Keep-Alive{"code":1} yields
            // {"code":1}.
            if (currentLine.contains("Keep-Alive")) {
                return currentLine.substring(currentLine.indexOf("Keep-Alive") + 10);
            }
        } catch (IOException | IllegalArgumentException | IndexOutOfBoundsException e) {
            // Any failure, including the read timeout, falls through and returns the text read so
            // far, untrimmed.
            e.printStackTrace();
        } finally {
            if (_socket != null) {
                try {
                    _socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return currentLine;
    }

    /**
     * Returns a fixed JSON string with constant code, key and msg fields and makes no network
     * call.
     */
    public final String buildLocalResponse() {
        JSONObject object = new JSONObject();
        try {
            object.put("code", 1);
            object.put("key", "123456789");
            object.put("msg", "203.0.113.18:20168");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Returns null when the body is empty, or when parsing fails on the socket path. On the HTTP
     * path, only HttpException is caught.
     */
    public RemoteAddressResponse fetchRemoteAddress(String terminalId) throws HttpException {
        RemoteAddressResponse remoteAddStr = null;
        String domainUrl = REMOTE_DOMAIN_URL;
        try {
            // domainUrl already holds the built-in URL, so if getDomainUrl throws, the socket
            // retry still has a target.
            domainUrl = getDomainUrl();
            if (TextUtils.isEmpty(domainUrl)) {
                domainUrl = REMOTE_DOMAIN_URL;
            }
            RequestParams params = new RequestParams("terminalId", terminalId);
            String re = httpManager.get(domainUrl, params);
            MLog.e("XEE", "中转服务器域名返回JSON：" + re);
            if (!StringUtils2.isEmpty(re)) {
                remoteAddStr = jsonToBean(re, RemoteAddressResponse.class);
            }
        } catch (HttpException e) {
            MLog.e("XEE", "中转服务器http获取异常:" + e.toString());
            e.printStackTrace();
            // Retries over a raw socket using the URL resolved above, taking only its host and
            // port.
            String re = requestOverSocket(domainUrl, terminalId);
            MLog.e("XEE", "中转服务器域名socket请求返回JSON：" + re);
            try {
                if (!StringUtils2.isEmpty(re)) {
                    remoteAddStr = jsonToBean(re, RemoteAddressResponse.class);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return remoteAddStr;
    }

    /**
     * Branded editions read a separate key; an empty value lets DeviceUtils2 choose between the
     * alternate and default portal hosts.
     */
    public String getRemoteBaseUrl() throws HttpException {
        String url;
        if (SystemUtils.isBrandedEdition()) {
            url = getUrlByKey(ApiUrlKeys.REMOTE_URL_BRANDED);
        } else {
            url = getUrlByKey(ApiUrlKeys.REMOTE_URL);
        }
        if (TextUtils.isEmpty(url)) {
            url = DeviceUtils2.useAlternateRemoteHost() ?
                    "http://portal-alt.example" : "http://portal.example";
        }
        return url;
    }

}
