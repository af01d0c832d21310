package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.thinksnsplus.data.beans.AuthBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit client of the community API, made by ServiceModule from the app's Retrofit and handed
 * out by ApiClients: the sign-up calls of the Java register screens.
 */
public interface RegisterClient {

    /** E-mails a code to an address that has no account yet. */
    @FormUrlEncoded
    @POST(ApiConfig.APP_PATH_GET_NON_MEMBER_VERTIFYCODE)
    Observable<Object> getNonMemberVerifyCodeByEmail(@Field("email") String email);

    /** A new account for the e-mail address, confirmed by the code sent to it. */
    @FormUrlEncoded
    @POST(ApiConfig.APP_PATH_REGISTER)
    Observable<AuthBean> registerByEmail(@Field("email") String email, @Field("name") String name,
                                         @Field("verifiable_code") String verifiableCode,
                                         @Field("password") String password,
                                         @Field("user_role") int userRole, @Field("sex") int sex);
}
