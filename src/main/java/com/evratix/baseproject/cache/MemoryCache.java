/*
 * In-process cache backed by an Android LruCache keyed by the decimal string of the Long key. get
 * emits the stored model in a successful BaseJson, with null data when the key is absent. No
 * scheduler is applied, so it runs on whichever thread subscribes.
 */
package com.evratix.baseproject.cache;

import android.util.LruCache;

import com.evratix.common.base.BaseJson;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class MemoryCache<T extends CacheBean> implements ICache<T> {
    private LruCache<String, T> mLruCache;

    public MemoryCache() {
        // Capacity is an eighth of the heap limit. Because sizeOf defers to the default, which
        // counts each entry as 1, this limits the entry count, not bytes: a 256 MB heap gives
        // 33,554,432 entries.
        int maxMemory = (int) Runtime.getRuntime().maxMemory() / 8;
        mLruCache = new LruCache<String, T>(maxMemory) {
            @Override
            public int sizeOf(String key, T value) {
                return super.sizeOf(key, value);
            }
        };
    }

    @Override
    public Observable<BaseJson<T>> get(final Long key) {
        return Observable.create(new ObservableOnSubscribe<BaseJson<T>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BaseJson<T>> emitter) throws Throwable {
                if (emitter.isDisposed()) {
                    return;
                }
                T model = mLruCache.get(String.valueOf(key));
                BaseJson<T> baseJson = new BaseJson<>();
                baseJson.setCode(0);
                baseJson.setData(model);
                baseJson.setStatus(true);
                emitter.onNext(baseJson);
                emitter.onComplete();
            }
        });
    }

    @Override
    public void put(Long key, T data) {
        mLruCache.put(String.valueOf(key), data);
    }
}
