/*
 * Base for cached models that records its creation time and reports expiry by age.
 */
package com.evratix.baseproject.cache;

public abstract class CacheBean {
    /**
     * One hour in milliseconds: 1000 * 60 * 60 = 3,600,000.
     */
    private final static int EXPIRE_LIMIT = 1000 * 60 * 60;
    private long mCreatTime;
    public CacheBean(){
        mCreatTime = System.currentTimeMillis();
    }

    /**
     * 判断该缓存是否过期
     */
    public boolean isExpire(){
        return (System.currentTimeMillis() - mCreatTime) > EXPIRE_LIMIT;
    }

    @Override
    public String toString() {
        return "CacheBean{" +
                "mCreatTime=" + mCreatTime +
                '}';
    }
}
