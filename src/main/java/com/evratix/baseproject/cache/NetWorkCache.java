package com.evratix.baseproject.cache;

import com.evratix.common.base.BaseJson;

import reactive.RxObservable;

/**
 * Read-only source: unlike ICache, it has no put.
 */
public interface NetWorkCache<T extends CacheBean> {

    RxObservable<BaseJson<T>> get(Long key);
}
