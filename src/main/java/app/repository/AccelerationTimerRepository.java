package app.repository;

import com.renvenix.data.beans.BaseResult;
import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;
import com.evratix.thinksnsplus.data.source.remote.AccelerationTimerClient;

import java.util.List;

import javax.inject.Inject;

import app.di.remote.ApiClients;
import e30.b_2;
import u20.c_2;
import io.reactivex.rxjava3.core.Observable;

/**
 * Every method returns a cold Observable; no request is sent until someone subscribes.
 */
public class AccelerationTimerRepository {
    public AccelerationTimerClient client;

    @Inject
    public AccelerationTimerRepository(ApiClients apiClients) {
        client = apiClients.getAccelerationTimerClient();
    }

    /**
     * subscribeOn controls where the client call runs wherever it sits in the chain, but observeOn
     * only moves the callbacks after it, so keep observeOn last.
     */
    public Observable<BaseResult<List<AccelerationTimerInfo>>> getRankRecords(int rankType) {
        return client.getRankList(rankType)
                .subscribeOn(b_2.e())
                .observeOn(c_2.d());
    }

    public Observable<BaseResult<List<AccelerationTimerInfo>>> getMyRecords(int rankType, Long id) {
        return client.getMyRecordList(rankType, id)
                .subscribeOn(b_2.e())
                .observeOn(c_2.d());
    }

    public Observable<BaseResult<String>> postSpeedRecord(String id, String speed, int time, int aas, String uuid, String deviceId, String diagSoft, String currTime, String projectId) {
        return client.postSpeedMileRecord(id, speed, time, aas, uuid, deviceId, diagSoft, currTime, projectId)
                .subscribeOn(b_2.e())
                .observeOn(c_2.d());
    }
}
