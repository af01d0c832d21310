/*
 * Supplies a new OkHttp client on every call, with a 10 second connect timeout and 15 second read
 * and write timeouts.
 */
package app.download

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class HttpClientFactory : OkHttpClientProvider {
    /**
     * @return 构造新的OkHttpClient对象
     */
    override fun build(): OkHttpClient {
        return OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
    }
}
