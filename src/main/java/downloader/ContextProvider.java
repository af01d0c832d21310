package downloader;

import app.download.HttpClientFactory;
import app.download.OkHttpClientProvider;

/**
 * Settings of the range downloader: debug logging, whether a probe uses HEAD or a ranged GET,
 * and where its OkHttp clients come from.
 */
public class ContextProvider {

    public static boolean isDebug = false;

    public static boolean useHeadMethod = false;

    public static OkHttpClientProvider okHttpClientProvider = new HttpClientFactory();

    public static boolean useHeadRequest() {
        return useHeadMethod;
    }

    public static OkHttpClientProvider clientProvider() {
        return okHttpClientProvider;
    }
}
