/*
 * Creates Retrofit instances with Gson conversion and synchronous RxJava 3 call adapters, so calls
 * run on the subscribing thread. Each Retrofit gets a newly built client from the provider
 * obtained through ContextProvider.
 */
package app.download

import downloader.ContextProvider
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitFactory {

    private const val BASE_URL = "http://www.example.com"

    private val clientFactory = ContextProvider.clientProvider()

    fun createRetrofit(baseUrl: String = BASE_URL) =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(clientFactory.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build()
}
