/*
 * Wraps the acceleration timer API client taken from ApiClients, exposing rank lists, a user's own
 * records and record uploads as Observables. Each method subscribes on the IO scheduler and
 * delivers on the Android main thread, so observers can touch UI directly.
 */
package app.repository;

import com.renvenix.data.beans.BaseResult;
import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;
import com.evratix.thinksnsplus.data.source.remote.AccelerationTimerClient;

import java.util.List;

import javax.inject.Inject;

import app.di.remote.ApiClients;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

public class AccelerationTimerRepository {
    public AccelerationTimerClient client;

    @Inject
    public AccelerationTimerRepository(ApiClients apiClients) {
        // The client is fetched once at construction and reused by every later call.
        client = apiClients.getAccelerationTimerClient();
    }

    public Observable<BaseResult<List<AccelerationTimerInfo>>> getRankRecords(int rankType) {
        return client.getRankList(rankType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<List<AccelerationTimerInfo>>> getMyRecords(int rankType, Long id) {
        return client.getMyRecordList(rankType, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Arguments go to postSpeedMileRecord in the same order and unchanged; nothing is validated
     * here.
     */
    public Observable<BaseResult<String>> postSpeedRecord(String id, String speed, int time, int aas, String uuid, String deviceId, String diagSoft, String currTime, String projectId) {
        return client.postSpeedMileRecord(id, speed, time, aas, uuid, deviceId, diagSoft, currTime, projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
