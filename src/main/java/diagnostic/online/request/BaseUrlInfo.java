package diagnostic.online.request;

import java.net.MalformedURLException;
import java.net.URL;

/** The parts of an absolute http(s) url: protocol, host, port, path and query. */
public class BaseUrlInfo {
    protected final URL url;

    public BaseUrlInfo(String url) {
        try {
            this.url = new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("url=" + url, e);
        }
    }

    public String getProtocol() {
        return url.getProtocol();
    }

    public String getHost() {
        return url.getHost();
    }

    /** The port given in the url, else the protocol's default one. */
    public int getPort() {
        int port = url.getPort();
        return port == -1 ? url.getDefaultPort() : port;
    }

    public String getPath() {
        return url.getPath();
    }

    public String getQuery() {
        return url.getQuery();
    }
}
