/*
 * Builds Retrofit ChatApi services whose OkHttp clients add AuthInterceptor, use 10-second
 * connect, read and write timeouts, and parse JSON with Gson. getApi and getUnsafeApi each build
 * their service once, under a lock on the ApiClient class, and cache it in a public field, so
 * their baseUrl argument only matters on the first call. Both store the OkHttpClient they build in
 * httpClient, so that field holds whichever client was built last. createRetrofit builds a new,
 * uncached Retrofit on every call.
 */
package app.network

import com.evtavo.minozo.core.im.ThinkClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext

object ApiClient {
    /**
     * Cached service from getApi; it stays null until getApi is first called.
     */
    @JvmField
    var api: ChatApi? = null
    @JvmField
    var unsafeApi: ChatApi? = null
    @JvmField
    var httpClient: OkHttpClient? = null

    /** 默认实例 */
    fun getApi(baseUrl: String = ThinkClient.instance.config.getImHttpUrl()): ChatApi =
        api ?: synchronized(ApiClient::class.java) {
            // Checked again inside the lock because another thread may have built the service
            // while this one was waiting.
            api ?: Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpClient().newBuilder().addInterceptor(AuthInterceptor())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS).build().also {
                        httpClient = it
                    })
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ChatApi::class.java)
                .also { api = it }
        }
    /**
     * The OkHttpClient built here is not stored in httpClient, and callers must create their
     * service interface from the returned Retrofit themselves.
     */
    fun createRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient().newBuilder().addInterceptor(AuthInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /** 单独缓存的 API 实例，创建时先初始化 TLS 上下文 */
    fun getUnsafeApi(baseUrl: String = ThinkClient.instance.config.getImHttpUrl()): ChatApi =
        unsafeApi ?: synchronized(ApiClient::class.java) {
            unsafeApi ?: run {
                // 使用系统默认证书校验的 SSLContext
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, null, SecureRandom())
                val sslSocketFactory = sslContext.socketFactory

                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(OkHttpClient().newBuilder().addInterceptor(AuthInterceptor())
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS).build().also {
                            // Overwrites any client stored by getApi, so httpClient then points at
                            // this service's client.
                            httpClient = it
                        })
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ChatApi::class.java)
            }.also { unsafeApi = it }
        }
}
