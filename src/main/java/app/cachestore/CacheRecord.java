package app.cachestore;

/**
 * One stored cache entry: the data and the name of its class, by which old entries are evicted
 * when their class's cache version goes up.
 */
public class CacheRecord {
    private final Object data;
    private final String dataClassName;

    public CacheRecord(Object data) {
        this.data = data;
        this.dataClassName = data == null ? null : data.getClass().getName();
    }

    public Object getData() {
        return data;
    }

    public String getDataClassName() {
        return dataClassName;
    }
}
