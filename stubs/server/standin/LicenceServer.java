package standin;

import static standin.Http.send;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Stand-in for the licence server (the licence requests of module.license.LicenseAction: its host
 * setting licenceHost, also read by app.renromex.net.LicenseFetcher, the config key getEz4DLicence, the motor licence of OpenApiSigner and VinListManager.licenseUrl): an HTTP server on 127.0.0.1 that keeps
 * each request it is sent (query and body) and always refuses it:
 * {"code":403,"message":"licence refused","data":null}, with the same code and text in the headers.
 * It never issues a licence. StandInServer.start() points the licence host setting
 * (LicenseAction.licenceHost) here; every path answers the same way.
 */
public final class LicenceServer {
    public static final int REFUSED = 403;

    private static HttpServer server;
    private static String baseUrl;

    /** Every request received, as "path?query body", in order. */
    public static final List<String> requests = new ArrayList<>();

    private LicenceServer() {
    }

    /** Starts the server once per JVM; returns the licence URL ("http://127.0.0.1:PORT/licence?"). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", LicenceServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "licence-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/licence?";
        }
        return baseUrl;
    }

    /** Starts the server once per JVM; returns its address ("http://127.0.0.1:PORT"), the value of LicenseAction.licenceHost. */
    public static synchronized String host() throws IOException {
        String url = start();
        return url.substring(0, url.indexOf("/licence?"));
    }

    private static void handle(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            body = out.toString("UTF-8");
        }
        synchronized (requests) {
            requests.add(ex.getRequestURI() + " " + body);
        }
        // The requests that read the outcome from the headers (code, text) see the same refusal.
        ex.getResponseHeaders().set("code", String.valueOf(REFUSED));
        ex.getResponseHeaders().set("text", "licence refused");
        send(ex, 200, "{\"code\":" + REFUSED + ",\"message\":\"licence refused\",\"data\":null}");
    }
}
