/*
 * Read-only keyed source of CacheBean models delivered asynchronously in BaseJson.
 */
package com.evratix.baseproject.cache;

import com.evratix.common.base.BaseJson;

import io.reactivex.rxjava3.core.Observable;

public interface NetWorkCache<T extends CacheBean> {

    Observable<BaseJson<T>> get(Long key);
}
