package com.evratix.baseproject.network.remote;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.common.bean.FixDownloadBinModel;
import com.evratix.common.bean.TpmsRepBean;
import com.evratix.common.bean.TpmsUpBean;

import com.renvenix.diagnose.module.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The software server's calls about a device's firmware: the TPMS gun's firmware for its serial,
 * and the firmware to repair a device (or a TPMS gun) whose boot loader has the given version.
 */
public interface DiagClient {

    @POST("http://apicloud.vendor.example/api/api/softInfo/getTpmsSoft")
    Observable<TpmsRepBean> getTpmsSoft(@Body TpmsUpBean body);

    /** Reports a diagnosed vehicle (device_sn, vin) for the price adjustment. */
    @POST(ApiConfig.PRICE_ADJUSTMENT_DIAGNOSED_VEHICLES)
    Observable<BaseResponse> reportDiagnosedVehicle(@Body RequestBody body);

    @FormUrlEncoded
    @POST("http://apicloud.vendor.example/api/api/softInfo/getDownloadBinMessage")
    Observable<FixDownloadBinModel> getDownLoadBinMessage(@Field("serialNo") String serialNo, @Field("bootVersion") String bootVersion);

    @FormUrlEncoded
    @POST("http://apicloud.vendor.example/api/api/softInfo/getDownloadBinMessage")
    Observable<FixDownloadBinModel> getDownLoadBinMessageTPMS(@Field("serialNo") String serialNo, @Field("bootVersion") String bootVersion, @Field("type") int type);
}
