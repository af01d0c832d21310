/*
 * Retrofit declarations for two POST calls, each sending a raw request body and returning an
 * RxJava Observable of the parsed reply.
 */
package app.renromex.net;

import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.diagnose.module.diagnose.model.CarIconCloudData;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.rxjava3.core.Observable;

public interface DiagApiService {
    /**
     * An absolute URL here overrides the Retrofit base URL, while the relative path below is
     * resolved against it.
     */
    @POST("https://cloud.diagservice.example/api//api/feedbackInfo/addDiagFeedbackInfo")
    Observable<BaseResponse> addFeedbackInfo(@Body RequestBody requestBody);

    @POST("api/api/dataSync/getNewAppSoftList")
    Observable<CarIconCloudData> getSoftList(@Body RequestBody requestBody);
}
