package remote

import com.evratix.baseproject.config.ApiConfig
import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.thinksnsplus.data.beans.coverage.ModelListBean
import com.evratix.thinksnsplus.data.beans.coverage.ModelPageBean
import com.renvenix.data.beans.BaseResult
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The vehicle coverage API (makes, models, years and the function table of a model), called by
 * CoverageViewModel. The model and year pick lists answer with an appCode ("0" is success) instead
 * of a code; the page and make lists answer as BaseResult.
 */
class CoverageApi {

    interface CoverageClient {
        @GET
        suspend fun getModelSelect(@Url url: String): SelectResult<List<String>>

        @GET(ApiConfig.MODEL_LIST)
        suspend fun getModelList(
            @Query("lan") lang: String,
            @Query("productName") productName: String,
            @Query("vehicleType") vehicleType: Int,
            @Query("sn") sn: String
        ): BaseResult<List<ModelListBean>>

        @GET
        suspend fun getModelPage(@Url url: String): BaseResult<ModelPageBean>

        @GET(ApiConfig.YEAR_LIST_SWID)
        suspend fun getYearList(
            @Query("swId") swId: String,
            @Query("lan") lang: String,
            @Query("model") model: String,
            @Query("type") type: Int,
            @Query("pdtType") pdtType: Int,
            @Query("pdtAliasId") pdtAliasId: Int
        ): SelectResult<List<String>>
    }

    /** An answer of the pick lists: appCode "0" on success, the message in msg. */
    class SelectResult<T> {
        var appCode: String? = null
        var msg: String? = null
        var data: T? = null
    }

    private val client: CoverageClient by lazy { HttpClientModule.getRetrofit().create(CoverageClient::class.java) }

    suspend fun getModelSelectt(url: String) = client.getModelSelect(url)

    suspend fun getModelList(lang: String, productName: String, vehicleType: Int, sn: String) =
        client.getModelList(lang, productName, vehicleType, sn)

    suspend fun getModelPage(url: String) = client.getModelPage(url)

    suspend fun getResetPage(url: String) = client.getModelPage(url)

    suspend fun getYearList(swId: String, lang: String, model: String, type: Int, pdtType: Int, pdtAliasId: Int) =
        client.getYearList(swId, lang, model, type, pdtType, pdtAliasId)
}
