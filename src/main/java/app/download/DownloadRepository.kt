/*
 * Sends download requests through one shared Retrofit service. A probe from byte zero stores its
 * response on the mission, and later range requests fetch the body. Non-success HTTP responses
 * become RuntimeException errors carrying the response message.
 */
package app.download

import downloader.ContextProvider
import downloader.RealMission
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer


internal object DownloadRepository {

    private const val RANGE_FROM_START = "bytes=0-"

    private val api =
        RetrofitFactory.createRetrofit().create(RangeDownloadService::class.java)

    /**
     * Chooses fetchHeaders or probeRange according to ContextProvider.useHeadRequest(). Either way
     * a successful response is saved on the mission and mapped to a single LOCK emission.
     */
    fun probeMission(mission: RealMission) =
        if (ContextProvider.useHeadRequest()) {
            api.fetchHeaders(RANGE_FROM_START, mission.getTask().getUrl())
        } else {
            api.probeRange(RANGE_FROM_START, mission.getTask().getUrl())
        }.flatMap(ResponseMapper(mission))


    /**
     * ResponseChecker throws on a non-success status before subscribers see the response, so
     * callers only receive successful bodies.
     */
    fun requestRange(mission: RealMission, range: String = "") =
        api.download(range, mission.getTask().getUrl()).doOnSuccess(ResponseChecker)


    private class ResponseMapper(private val mission: RealMission) :
        Function<Response<Void>, MaybeSource<out Any>> {

        override fun apply(resp: Response<Void>): MaybeSource<out Any> {
            return if (resp.isSuccessful) {
                mission.setResponse(resp)
                Maybe.just(rxdownload.util.LOCK)
            } else {
                throw RuntimeException(resp.message())
            }
        }
    }

    private object ResponseChecker : Consumer<Response<ResponseBody>> {

        override fun accept(resp: Response<ResponseBody>) {
            if (!resp.isSuccessful) {
                throw RuntimeException(resp.message())
            }
        }
    }
}
