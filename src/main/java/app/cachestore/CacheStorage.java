package app.cachestore;

import java.util.List;

/**
 * Where the response cache keeps its entries by key, optionally encrypted with encryptionKey.
 */
public interface CacheStorage {
    void save(String key, Object data, boolean isEncrypted, String encryptionKey);

    <T> T retrieve(String key, Class<T> clazz, boolean isEncrypted, String encryptionKey);

    CacheRecord retrieveRecord(String key, boolean isEncrypted, String encryptionKey);

    void evict(String key);

    List<String> allKeys();
}
