package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;
import com.renvenix.data.beans.BaseResult;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit client of the community API, made by ServiceModule from the app's Retrofit and handed
 * out by ApiClients: the acceleration-timer ranking and the runs it is built from.
 */
public interface AccelerationTimerClient {

    /** The ranking of the given kind (0-100 km/h or 0-60 mph). */
    @GET(ApiConfig.APP_PATH_RANKLIST)
    Observable<BaseResult<List<AccelerationTimerInfo>>> getRankList(@Query("type") int rankType);

    /** The runs of one user in the ranking of the given kind. */
    @GET(ApiConfig.APP_PATH_RANKLIST)
    Observable<BaseResult<List<AccelerationTimerInfo>>> getMyRecordList(@Query("type") int rankType,
                                                                        @Query("user_id") Long id);

    /** Stores one run. */
    @FormUrlEncoded
    @POST(ApiConfig.APP_PATH_SPEEDMILERECORD)
    Observable<BaseResult<String>> postSpeedMileRecord(@Field("id") String id, @Field("speed") String speed,
                                                       @Field("time") int time, @Field("aas") int aas,
                                                       @Field("uuid") String uuid, @Field("device_id") String deviceId,
                                                       @Field("diag_soft") String diagSoft,
                                                       @Field("curr_time") String currTime,
                                                       @Field("project_id") String projectId);
}
