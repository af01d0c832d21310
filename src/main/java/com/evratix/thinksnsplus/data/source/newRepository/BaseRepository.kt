/*
 * Base class for the repositories in this package. It gives every subclass a login client and a
 * common client, each created from HttpClientModule's Retrofit the first time the property is
 * read.
 */
package com.evratix.thinksnsplus.data.source.newRepository

import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.thinksnsplus.data.source.newRemote.CommonClient
import com.evratix.thinksnsplus.data.source.newRemote.LoginClient

open class BaseRepository {

    /**
     * The lazy delegate belongs to each instance, so every repository object builds its own client
     * proxies.
     */
    val loginClient: LoginClient by lazy { createLoginClient() }
    val commonClient: CommonClient by lazy { createCommonClient() }

    companion object {
        private fun createLoginClient(): LoginClient {
            return HttpClientModule.getRetrofit().create(LoginClient::class.java)
        }

        private fun createCommonClient(): CommonClient {
            return HttpClientModule.getRetrofit().create(CommonClient::class.java)
        }

    }
}
