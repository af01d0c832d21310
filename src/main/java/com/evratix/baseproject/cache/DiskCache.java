/*
 * Cache that hands storage to an IDataBaseOperate. put saves the model straight away. get returns
 * an Observable that reads one record on the IO scheduler and delivers it, wrapped in a successful
 * BaseJson, on the background executor's scheduler.
 */
package com.evratix.baseproject.cache;

import com.evratix.common.base.BaseJson;

import schedulers.IoSchedulers;

import executors.BackgroundExecutor;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class DiskCache<T extends CacheBean> implements ICache<T> {
    private IDataBaseOperate<T> mDataBaseOperate;
    public DiskCache(IDataBaseOperate<T> commonCache){
        mDataBaseOperate = commonCache;
    }
    @Override
    public Observable<BaseJson<T>> get(final Long key) {
        return Observable.create(new ObservableOnSubscribe<BaseJson<T>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BaseJson<T>> emitter) throws Throwable {
                // Skips the database read when the subscriber has already disposed, so an
                // abandoned subscription costs no query.
                if (emitter.isDisposed()) {
                    return;
                }
                T model = mDataBaseOperate.getSingleDataFromCache(key);
                BaseJson<T> baseJson = new BaseJson<>();
                baseJson.setCode(0);
                baseJson.setData(model);
                baseJson.setStatus(true);
                emitter.onNext(baseJson);
                emitter.onComplete();
            }
        }).subscribeOn(IoSchedulers.io()).observeOn(BackgroundExecutor.scheduler());
    }

    @Override
    public void put(Long key, T data) {
        // The key is not forwarded; the store receives only the model itself.
        mDataBaseOperate.saveSingleData(data);
    }
}
