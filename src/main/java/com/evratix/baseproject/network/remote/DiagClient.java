package com.evratix.baseproject.network.remote;

import com.evratix.common.bean.TpmsRepBean;
import com.evratix.common.bean.TpmsUpBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The software server's calls about a device's firmware: the TPMS gun's firmware for its serial.
 */
public interface DiagClient {

    @POST("http://apicloud.vendor.example/api/api/softInfo/getTpmsSoft")
    Observable<TpmsRepBean> getTpmsSoft(@Body TpmsUpBean body);
}
