package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.common.base.BaseJsonV2;
import com.evratix.thinksnsplus.data.beans.AllAdverListBean;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.CarInfoBean;
import com.evratix.thinksnsplus.data.beans.GoloTokenBean;
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;
import com.renvenix.data.beans.BaseResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The community API's shared calls: the launch configuration, advert spaces and their adverts,
 * the car reset records, and renewing the signed-in user's golo token.
 */
public interface CommonClient {

    @GET(ApiConfig.APP_PATH_GET_ADVERT_INFO)
    Observable<List<AllAdverListBean>> getLaunchAdvert();

    @GET(ApiConfig.APP_PATH_GET_SINGLE_ADVERT_INFO)
    Observable<List<RealAdvertListBean>> getRealAdvert(@Path("advert_id") long advertId);

    @GET(ApiConfig.APP_PATH_GET_All_ADVERT_INFO)
    Observable<List<RealAdvertListBean>> getAllRealAdvert(@Query("space") String spaceIds);

    @GET(ApiConfig.APP_PATH_GET_RESET_INFO)
    Observable<BaseJsonV2<ArrayList<CarInfoBean>>> getResetInfo(@Query("user_id") String userId, @Query("types") String types,
                                                            @Query("car_brand") String carBrand, @Query("country_id") Integer countryId);

    @GET(ApiConfig.APP_PATH_GET_BOOTSTRAPERS_INFO)
    Observable<SystemConfigBean> getBootstrappersInfo();

    /** A new session for the one whose token the request carries. */
    @GET(ApiConfig.APP_PATH_REFRESH_TOKEN)
    Observable<AuthBean> refreshToken();

    /** A renewed golo token and cc from the golo user server. */
    @GET(ApiConfig.GOLO_TOKEN)
    Observable<BaseResult<GoloTokenBean>> refreshGoloToken();
}
