/*
 * Exposes two top-level API clients, each created on first access from
 * HttpClientModule.getRetrofit() and reused afterwards.
 */
package com.evratix.baseproject.baselib.demo

import com.evratix.baseproject.network.remote.MemberClient
import com.evratix.baseproject.network.remote.OtherClient
import com.evratix.common.dagger.module.HttpClientModule

/**
 * Synchronized lazy initialisation makes concurrent first reads share one created client.
 */
val memberClient: MemberClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpClientModule.getRetrofit().create(MemberClient::class.java) }

val otherClient: OtherClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpClientModule.getRetrofit().create(OtherClient::class.java) }
