package com.evratix.baseproject.cache;

/**
 * The database side of a DiskCache: one entry read by its key, one entry written.
 */
public interface IDataBaseOperate<T> {
    T getSingleDataFromCache(Long key);

    void saveSingleData(T data);
}
