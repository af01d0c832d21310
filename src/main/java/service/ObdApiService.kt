package service

import com.evratix.baseproject.config.ApiConfig
import com.evratix.baseproject.dagger.module.HttpClientModule
import api.SoftPackageInfo
import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.BaseResultBean
import com.renvenix.data.beans.CodeInfo
import com.renvenix.data.beans.OBD900ReportListBean
import com.renvenix.data.beans.OBD900RespBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Bodies of the API's JSON posts: a JSON text sent as it is.
 * Also the OBD900 cloud (ApiConfig.OBD_900_HOST): report upload, report list and report removal, fault code lookup;
 * and the OBD900 firmware packages (ApiConfig.OBD_900_HOST_CLOUD).
 */
object ObdApiService {

    private interface ObdClient {
        @POST(ApiConfig.REPORT_OBD_900)
        fun submitReport(@Body body: RequestBody): Observable<OBD900RespBean>

        @GET(ApiConfig.REPORT_LIST_OBD_900)
        fun getReportList(@Query("type") type: String, @Query("page") page: String, @Query("size") size: String): Observable<OBD900ReportListBean>

        @FormUrlEncoded
        @POST(ApiConfig.DEL_OBD_900_REPORT)
        fun requestReport(@Field("id") id: String): Observable<BaseResultBean>

        @POST(ApiConfig.REPORT_LIST_GET_DTC)
        fun queryFaultCodes(@Body body: RequestBody): Observable<BaseResult<List<CodeInfo>>>

        @POST(ApiConfig.OBD_900_HOST_CLOUD + "/api/device/getSoftPackageInfo")
        fun getSoftPackageInfo(@Body body: RequestBody): Observable<SoftPackageInfo>
    }

    private val client by lazy { HttpClientModule.getRetrofit().create(ObdClient::class.java) }

    @JvmStatic
    fun getRequestBody(json: String): RequestBody =
        json.toRequestBody("application/json; charset=utf-8".toMediaType())

    @JvmStatic
    fun submitReport(json: String): Observable<OBD900RespBean> = client.submitReport(getRequestBody(json))

    @JvmStatic
    fun getReportList(type: String, page: String, size: String): Observable<OBD900ReportListBean> =
        client.getReportList(type, page, size)

    @JvmStatic
    fun requestReport(id: String): Observable<BaseResultBean> = client.requestReport(id)

    @JvmStatic
    fun queryFaultCodes(json: String): Observable<BaseResult<List<CodeInfo>>> = client.queryFaultCodes(getRequestBody(json))

    @JvmStatic
    fun getSoftPackageInfo(json: String): Observable<SoftPackageInfo> = client.getSoftPackageInfo(getRequestBody(json))
}
