package repository;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.thinksnsplus.data.beans.AppVersionInfo;
import com.evratix.thinksnsplus.data.beans.CheckInBean;
import com.evratix.thinksnsplus.data.beans.GoloTokenBean;
import com.evratix.thinksnsplus.data.beans.LogUserBean;
import com.evratix.thinksnsplus.data.beans.TokenBean;
import com.evratix.thinksnsplus.data.beans.UnReadBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.renvenix.data.beans.BaseResult;

import javax.inject.Inject;

import app.di.remote.ApiClients;
import app.repository.UserInfoRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * What the home screen asks the servers at start and on its check-in and message dot: unread
 * notices, the users whose log is written to a file, the newest app version, check-in, app
 * statistics, and, through the user repository, the golo token and a user's profile. Every answer
 * arrives on the main thread.
 */
public class HomeRepository {

    /**
     * The home endpoints, on the shared Retrofit (the paths of ApiConfig, relative to its base URL).
     */
    public interface HomeClient {
        @GET("api/notice/unread")
        Observable<BaseResult<UnReadBean>> getUnreadNotice();

        @GET("api/observer-users")
        Observable<BaseResult<LogUserBean>> getLogUserList();

        @GET("api/get/new_version")
        Observable<BaseResult<AppVersionInfo>> getVersionInfo();

        @PUT(ApiConfig.APP_PATH_CHECK_IN)
        Observable<Object> checkIn();

        @GET(ApiConfig.APP_PATH_GET_CHECK_IN_INFO)
        Observable<CheckInBean> getCheckInInfo();

        @POST(ApiConfig.APP_PATH_STATISTICAL)
        Observable<TokenBean> setAppStatistical(@Body RequestBody appStatistical);
    }

    public ApiClients mServiceManager;
    public UserInfoRepository mUserInfoRepository;
    public HomeClient mHomeClient;

    @Inject
    public HomeRepository(ApiClients serviceManager, UserInfoRepository userInfoRepository) {
        this.mServiceManager = serviceManager;
        this.mUserInfoRepository = userInfoRepository;
        this.mHomeClient = HttpClientModule.getRetrofit().create(HomeClient.class);
    }

    public Observable<BaseResult<GoloTokenBean>> refreshGoloToken() {
        return mUserInfoRepository.refreshGoloToken();
    }

    public Observable<UserInfoBean> getSpecifiedUserInfo(long userId, long feedId, long commentId) {
        return mUserInfoRepository.getSpecifiedUserInfo(userId, feedId, commentId);
    }

    public Observable<BaseResult<UnReadBean>> getUnreadNotice() {
        return onMain(mHomeClient.getUnreadNotice());
    }

    public Observable<BaseResult<LogUserBean>> getLogUserList() {
        return onMain(mHomeClient.getLogUserList());
    }

    public Observable<BaseResult<AppVersionInfo>> getVersionInfo() {
        return onMain(mHomeClient.getVersionInfo());
    }

    public Observable<Object> checkIn() {
        return onMain(mHomeClient.checkIn());
    }

    public Observable<CheckInBean> getCheckInInfo() {
        return onMain(mHomeClient.getCheckInInfo());
    }

    /**
     * Sends one statistics record, the JSON the presenter made of an AppStatisticalBean.
     */
    public Observable<TokenBean> setAppStatistical(String appStatistical) {
        return onMain(mHomeClient.setAppStatistical(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), appStatistical)));
    }

    public static <T> Observable<T> onMain(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
