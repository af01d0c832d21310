package com.evratix.thinksnsplus.data.source.remote;

/**
 * Retrofit client of the community API, made by ServiceModule from the app's Retrofit and handed
 * out by ApiClients.
 */
public interface CircleClient {
}
