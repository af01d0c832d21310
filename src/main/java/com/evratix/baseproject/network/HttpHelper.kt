/*
 * Lazily creates the two Retrofit service proxies from the shared Retrofit instance, building each
 * one on first access and reusing it afterwards.
 */
package com.evratix.baseproject.network

import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.baseproject.network.remote.MemberClient
import com.evratix.baseproject.network.remote.OtherClient

/**
 * With SYNCHRONIZED, threads racing on first access still create only one proxy.
 */
val memberClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    HttpClientModule.getRetrofit().create(MemberClient::class.java)
}


val otherClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    HttpClientModule.getRetrofit().create(OtherClient::class.java)
}
