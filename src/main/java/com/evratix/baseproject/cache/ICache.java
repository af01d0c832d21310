/*
 * Keyed cache contract for CacheBean models: asynchronous reads wrapped in BaseJson, synchronous
 * writes.
 */
package com.evratix.baseproject.cache;

import com.evratix.common.base.BaseJson;

import io.reactivex.rxjava3.core.Observable;

public interface ICache<T extends CacheBean> {

    Observable<BaseJson<T>> get(Long key);

    /**
     * 保存到本地
     */
    void put(Long key, T model);
}
