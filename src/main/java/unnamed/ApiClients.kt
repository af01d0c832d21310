/*
 * Builds the DemoClient API from the shared Retrofit instance, and demoClient creates one on first
 * access under a lock, so concurrent first reads share one object.
 */
@file:JvmName("ApiClients")

package unnamed

import com.evratix.baseproject.baselib.demo.DemoClient
import com.evratix.baseproject.dagger.module.HttpClientModule

fun createDemoClient(): DemoClient {
    return HttpClientModule.getRetrofit().create(DemoClient::class.java)
}

val demoClient: DemoClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createDemoClient() }
