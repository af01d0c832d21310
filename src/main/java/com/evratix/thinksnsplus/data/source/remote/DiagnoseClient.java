/*
 * Declares a Retrofit service whose methods each map to a POST endpoint under api/v2 and send
 * every argument as a URL query parameter, not as a request body. Each call returns an RxJava 3
 * Observable that emits the parsed response bean once a Retrofit-built implementation is
 * subscribed to. The methods share no state; the device serial, VIN, car brand and app name recur
 * as parameters, so callers pass the same values to the token, purchase-check, remote-code, report
 * and order calls. The interface itself does not enforce any order between these calls.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.data.beans.RemoteCode;
import com.evratix.thinksnsplus.data.beans.ReportResultBean;
import com.evratix.thinksnsplus.data.beans.TokenBean;
import com.evratix.thinksnsplus.data.beans.report.DiagnoseReportBean;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.rxjava3.core.Observable;

/**
 * @Describe 诊断客户端接口设置
 */
public interface DiagnoseClient {

    /**
     * 获取sdk所需的acess_token
     *
     * @param appName   对接厂商
     * @param device_sn 设备编号
     */
    @POST("api/v2/getToken")
    Observable<TokenBean> getToken(
            @Query("app_name") String appName,
            @Query("device_sn") String device_sn
    );

    /**
     * 检查用户是否购买了该设备信息
     *
     * @param appName   对接厂商
     * @param device_sn 设备编号
     * @param car_brand 车系标识
     * @param vin       车架号
     */
    @POST("api/v2/ifBuyDevice")
    Observable<IfBuyBean> ifBuyDevice(@Query("device_sn") String device_sn,
                                        @Query("car_brand") String car_brand,
                                        @Query("vin") String vin,
                                        @Query("app_name") String appName);

    /**
     * 获取远程诊断所需要的Code
     */
    @POST("api/v2/user/makeRemoteCode")
    Observable<RemoteCode> getRemoteDiagnoseCode(@Query("device_sn") String device_sn,
                                                   @Query("vin") String vin,
                                                   @Query("car_brand") String car_brand,
                                                   @Query("car_style") String car_style,
                                                   @Query("car_year") String car_year);

    /**
     * 获取远程诊断报告列表
     *
     * @param after    上一次请求中最后一条Item的ID
     * @param app_name 对接厂商
     */
    @POST("api/v2/user/reportList")
    Observable<List<DiagnoseReportBean>> getDiagnoseReportList(@Query("limit") Integer limit,
                                                                 @Query("after") long after,
                                                                 @Query("product_type") String product_type,
                                                                 @Query("app_name")String app_name);

    /**
     * 删除远程诊断报告
     *
     * @param report_id report_id
     */
    @POST("api/v2/user/delReport")
    Observable<ReportResultBean> delReport(@Query("report_id") String report_id);

    /**
     * Stores one diagnose report by sending nineteen query parameters to reportStore, so long
     * values such as url, fault_codes and the system lists travel URL-encoded in the query string.
     * Every parameter except diag_time is a String, which Retrofit leaves out of the query when
     * passed null. diag_time is a primitive int, so it is always sent, and a caller without a
     * value still sends a number such as 0. Counts such as fault_count, data_stream_sum and
     * support_system_sum are Strings, so the caller formats them itself.
     */
    @POST("api/v2/user/reportStore")
    Observable<ReportResultBean> saveDiagnoseReportInfo(@Query("report_id") String report_id,
                                                          @Query("device_sn") String device_sn,
                                                          @Query("vin") String vin,
                                                          @Query("car_brand") String car_brand,
                                                          @Query("car_style") String car_style,
                                                          @Query("car_year") String car_year,
                                                          @Query("fault_codes") String fault_codes,
                                                          @Query("fault_count") String fault_count,
                                                          @Query("create_time") String create_time,
                                                          @Query("url") String url,
                                                          @Query("sub_report_type") String sub_report_type,
                                                          @Query("support_system") String support_system,
                                                          @Query("un_support_system") String un_support_system,
                                                          @Query("diag_time") int diag_time,
                                                          @Query("product_type") String product_type,
                                                          @Query("data_stream_sum") String data_stream_sum,
                                                          @Query("support_system_sum") String support_system_sum,
                                                          @Query("app_from") String app_from,
                                                          @Query("app_name")String app_name);

    /**
     * Creates a sale order for a device and vehicle, with the period passed as the days String and
     * the result parsed as a MessageBean. The parameter order differs from checkOrder: here days
     * comes first and product_name sixth. Because all nine parameters are Strings, swapped
     * arguments still compile and are simply sent under the wrong query names, so callers must
     * match arguments by position with care.
     */
    @POST("api/v2/makeSaleOrder")
    Observable<MessageBean> makeSaleOrder(@Query("days") String days,
                                                    @Query("vin") String vin,
                                                    @Query("device_sn") String device_sn,
                                                    @Query("car_brand") String car_brand,
                                                    @Query("car_year") String car_year,
                                                    @Query("product_name") String product_name,
                                                    @Query("car_model") String car_model,
                                                    @Query("client_from") String client_from,
                                                    @Query("app_name") String app_name);

    /**
     * Checks an order using the same product, vehicle, device, client and app fields as
     * makeSaleOrder, minus days, and parses the reply as a MessageResponse rather than a
     * MessageBean. product_name is first here, while it is sixth in makeSaleOrder. All eight
     * parameters are Strings, so a reused argument list from the other call would still compile
     * but send values under the wrong names.
     */
    @POST("api/v2/checkOrder")
    Observable<MessageResponse> checkOrder(@Query("product_name") String product_name,
                                             @Query("vin") String vin,
                                             @Query("device_sn") String device_sn,
                                             @Query("car_brand") String car_brand,
                                             @Query("car_year") String car_year,
                                             @Query("car_model") String car_model,
                                             @Query("client_from") String client_from,
                                             @Query("app_name") String app_name);
}
