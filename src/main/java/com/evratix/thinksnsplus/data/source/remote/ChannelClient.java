package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.common.base.BaseJsonV2;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.PATCH;
import retrofit2.http.Query;

/**
 * Retrofit client of the community API, made by ServiceModule from the app's Retrofit and handed
 * out by ApiClients.
 */
public interface ChannelClient {

    /** Sets the news categories the user subscribes to (ids joined by ","). */
    @PATCH(ApiConfig.APP_PATH_INFO_FOLLOW_LIST)
    Observable<BaseJsonV2<Object>> doSubscribe(@Query("follows") String follows);
}
