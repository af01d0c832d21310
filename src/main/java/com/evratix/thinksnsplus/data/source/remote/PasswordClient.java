package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.baseproject.config.ApiConfig;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;

/**
 * Retrofit client of the community API, made by ServiceModule from the app's Retrofit and handed
 * out by ApiClients.
 */
public interface PasswordClient {

    // Account screens (repository.PasswordRepository, the change-password screen).
    /** Sets the signed-in user's new password, confirmed by the old one. */
    @FormUrlEncoded
    @PUT(ApiConfig.APP_PATH_CHANGE_PASSWORD_V2)
    Observable<Object> changePasswordV2(@Field("old_password") String oldPassword, @Field("password") String password);
}
