/*
 * Declares the Retrofit endpoints used at launch: file and log uploads, two fetches, and a
 * statistics post. Each method takes a Continuation last and returns either the result or a
 * suspension marker, so Kotlin calls it as a suspend function. Only uploadFile uses a relative
 * path, which is resolved against the base URL; the others give absolute URLs, which Retrofit uses
 * in place of the base URL.
 */
package com.evratix.thinksnsplus.data.source.newRemote;

import com.renvenix.data.beans.AdBean;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.FileUpload;
import com.renvenix.data.beans.OpenCheckBean;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface LaunchClient {

    /**
     * The unnamed part carries its own name and headers inside MultipartBody.Part, while type goes
     * as a separate named part.
     */
    @POST("api/publicUpload")
    @Multipart
    Object uploadFile(@Part @Nullable MultipartBody.Part part, @Part("type") int type, @NotNull Continuation<? super BaseResult<FileUpload>> continuation);

    @POST("https://systemus.vendor-cloud.example/api/observer-log")
    Object upLoadFile(@Body @Nullable MultipartBody multipartBody, @NotNull Continuation<? super BaseResult<Object>> continuation);


    @GET("https://link.api.vendor-api.example/Home/Cloud/getConfigOBD900")
    Object checkODB900(@NotNull Continuation<? super BaseResult<OpenCheckBean>> continuation);

    @GET("https://app.api.vendor-api.example/api/getAdvertisingAndProduct")
    Object getAdList(@NotNull Continuation<? super BaseResult<AdBean>> continuation);

    /**
     * Each map entry becomes one form field.
     */
    @POST("https://systemus.vendor-cloud.example/api/buried-point")
    @FormUrlEncoded
    Object setNewAppStatistical(@FieldMap @NotNull Map<String, String> map, @NotNull Continuation<? super BaseResult<Object>> continuation);

    /**
     * Retrofit leaves out a form field whose value is null, so only the non-null arguments reach
     * the body.
     */
    @FormUrlEncoded
    @POST("https://systemus.vendor-cloud.example/api/diagLog/save")
    Object uploadLogFile(@Field("email") @Nullable String email, @Field("device_sn") @Nullable String deviceSn, @Field("vin") @Nullable String vin, @Field("car_style") @Nullable String carStyle, @Field("inspection_date") @Nullable String inspectionDate, @Field("file") @Nullable String file, @NotNull Continuation<? super BaseResult<Void>> continuation);


}
