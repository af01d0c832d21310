package com.evratix.thinksnsplus.data.source.newRemote

import com.evratix.baseproject.config.ApiConfig
import com.evratix.thinksnsplus.data.beans.NewOderInfo
import com.evratix.thinksnsplus.data.beans.OrderDetailInfo
import com.evratix.thinksnsplus.data.beans.PayInfoBean
import com.evratix.thinksnsplus.data.beans.PhysicalInfo
import com.evratix.thinksnsplus.data.beans.SubmitPayInfo
import com.evratix.thinksnsplus.data.beans.order.ProductDetail
import com.evratix.common.bean.DeviceListBean
import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.DeviceListNewBean
import com.renvenix.data.beans.ExpenseInfo
import com.renvenix.data.beans.PayUrlBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Orders of the shop's order service, made by newRepository.OrderRepository (coroutine form of
 * the older remote.OrderClient): list, detail, delivery tracking, pay info, creation and payment.
 */
interface OrderClient {

    @GET("api/v2/order/list")
    suspend fun getOrderList(
        @Query("device_sn") status: String,
        @Query("channel") key: String,
        @Query("page") page: Int
    ): BaseResult<NewOderInfo>

    @FormUrlEncoded
    @POST("api/v2/order/delete_order")
    suspend fun delOrder(@Field("id") orderId: Int): BaseResult<Any>

    @FormUrlEncoded
    @POST("api/v2/order/pay")
    suspend fun payOrder(@Field("id") orderId: Int, @Field("pay_type") type: Int): BaseResult<PayInfoBean>

    @POST("api/v2/order/create")
    suspend fun createOrder(@Body submitPayInfo: SubmitPayInfo): BaseResult<PayInfoBean>

    @POST("api/v2/order/pay_info")
    suspend fun getOderPayInfo(@Body submitPayInfo: SubmitPayInfo): BaseResult<ExpenseInfo>

    @GET("api/device/list")
    suspend fun getSnList(): BaseResult<DeviceListNewBean>

    /** The TPMS devices bound to the user (coroutine form of remote.OrderClient.getTpmsSnList). */
    @GET(ApiConfig.APP_PATH_GET_TPMS_LIST)
    suspend fun getTpmsSnList(): BaseResult<List<DeviceListBean>>

    @GET("api/track/info")
    suspend fun getPhysicalInfo(
        @Query("express_no") sn: String,
        @Query("shipment_enterprise") carId: Int
    ): BaseResult<PhysicalInfo>

    @GET("api/v2/order/info")
    suspend fun getOrderInfo(@Query("id") orderId: Int): BaseResult<OrderDetailInfo>

    @POST("api/v2/user/getProductDetail")
    suspend fun getProductDetail(
        @Query("vin") vin: String,
        @Query("device_sn") deviceSn: String,
        @Query("product_name") type: Int,
        @Query("app_name") appName: String,
        @Query("soft_package_id") softPackageId: String
    ): ProductDetail

    @GET("api/v2/pay/url_config")
    suspend fun getUrlConfig(@Query("app_id") payType: String): BaseResult<PayUrlBean>
}
