/*
 * Declares a Retrofit call that posts login credentials as a form body and emits the parsed
 * AuthBean through an RxJava Observable.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.AuthBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.rxjava3.core.Observable;

public interface LoginClient {

    /**
     * Request a request for a user token
     */
    @FormUrlEncoded
    @POST("api/v2/auth/login_new")
    Observable<AuthBean> loginV2(
            @Field("login") String login,
            @Field("password") String password,
            @Field("verifiable_code") String vCode,
            @Field("app_from") String appFrom,
            @Field("app_name") String app_name
    );

}
