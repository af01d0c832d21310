/*
 * Implements ICommonRepository on top of the common API client and local cache helpers. Network
 * calls subscribe on the IO scheduler and deliver on the main thread, while the cache methods wrap
 * FileUtils work in Observable.create and run on whatever scheduler the subscriber picks. The
 * client comes from the constructor, but the Application field is injected afterwards and must be
 * set before cleanCache or the no-argument getDirCacheSize is subscribed.
 */
package app.repository;

import android.app.Application;
import android.content.Context;

import com.evratix.common.base.BaseJsonV2;
import com.evratix.common.utils.FileUtils;
import com.evratix.thinksnsplus.data.beans.AllAdverListBean;
import com.evratix.thinksnsplus.data.beans.CarInfoBean;
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;
import com.evratix.thinksnsplus.data.beans.UpdateInfoBean;
import com.evratix.thinksnsplus.data.source.remote.CommonClient;
import com.evratix.thinksnsplus.data.source.repository.i.ICommonRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.di.remote.ApiClients;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class CommonRepository implements ICommonRepository {

    public CommonClient client;

    @Inject
    public CommonRepository(ApiClients apiClients) {
        this.client = apiClients.getCommonClient();
    }

    /**
     * Set by field injection after the constructor runs; the cache methods read it when
     * subscribed, not when their Observable is created.
     */
    @Inject
    public Application application;

    @Override
    public Observable<List<RealAdvertListBean>> getRealAdverts(final long adId) {
        return client.getRealAdvert(adId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<RealAdvertListBean>> getAllRealAdverts(List<Object> adIds) {
        // The ids are sent as a comma-separated list without the list brackets
        String adIdsStr = adIds.toString();
        // For example a list of 3 and 7 prints as "[3, 7]" and becomes "3, 7" after both replaces;
        // brackets inside any element's own toString are stripped as well.
        adIdsStr = adIdsStr.replace("[","");
        adIdsStr = adIdsStr.replace("]","");

        return client.getAllRealAdvert(adIdsStr).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UpdateInfoBean> checkUpdate() {
        return null;
    }

    @Override
    public Observable<Boolean> cleanCache() {
        // Deletion happens only when subscribed; the emitted boolean is the result of
        // FileUtils.deleteDir, and any exception is sent as onError instead of escaping subscribe.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Throwable {
                try {
                    File file = FileUtils.getCacheFile(application, false);
                    boolean isDeleteSuc = FileUtils.deleteDir(file);
                    // On success one value is emitted, followed by completion.
                    emitter.onNext(isDeleteSuc);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<String> getDirCacheSize(Context application) {
        // Uses the Context passed in instead of the injected Application, and measures with
        // getDirSize, whereas the no-argument overload uses getDirSizeUnit.
        return Observable.create(emitter -> {
            try {
                File file = FileUtils.getCacheFile(application, false);
                String dirSize = FileUtils.getDirSize(file);
                emitter.onNext(dirSize);
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    @Override
    public Observable<String> getDirCacheSize() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Throwable {
                try {
                    File file = FileUtils.getCacheFile(application, false);
                    String dirSize = FileUtils.getDirSizeUnit(file);
                    emitter.onNext(dirSize);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<List<AllAdverListBean>> getLaunchAdverts() {
        return client.getLaunchAdvert().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseJsonV2<ArrayList<CarInfoBean>>> getResetInfo(String user_id, String types, String car_brand, Integer country_id) {
        // Arguments are forwarded unchanged; country_id is a boxed Integer, so a null reaches the
        // client as is.
        return client.getResetInfo(user_id, types, car_brand, country_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
