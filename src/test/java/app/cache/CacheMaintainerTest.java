package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.cachestore.CacheRecord;
import app.cachestore.CacheStorage;

import io.rx_cache.Migration;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The response cache's migrations: a newer version evicts its classes' entries and is stored. */
public class CacheMaintainerTest {

    /** A storage that keeps its entries in memory. */
    private static final class MemoryStorage implements CacheStorage {
        final Map<String, Object> entries = new HashMap<>();

        @Override
        public void save(String key, Object data, boolean isEncrypted, String encryptionKey) {
            entries.put(key, data);
        }

        @Override
        public <T> T retrieve(String key, Class<T> clazz, boolean isEncrypted, String encryptionKey) {
            return clazz.cast(entries.get(key));
        }

        @Override
        public CacheRecord retrieveRecord(String key, boolean isEncrypted, String encryptionKey) {
            return entries.containsKey(key) ? new CacheRecord(entries.get(key)) : null;
        }

        @Override
        public void evict(String key) {
            entries.remove(key);
        }

        @Override
        public List<String> allKeys() {
            return new ArrayList<>(entries.keySet());
        }
    }

    private static Migration migration(final int version, final Class evicted) {
        return new Migration() {
            @Override
            public int version() {
                return version;
            }

            @Override
            public Class[] evictClasses() {
                return new Class[]{evicted};
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return Migration.class;
            }
        };
    }

    @Test
    public void aNewerMigrationEvictsItsClassAndStoresItsVersion() {
        MemoryStorage storage = new MemoryStorage();
        storage.save("name", "a cached name", false, null);
        storage.save("count", 7L, false, null);
        List<Migration> migrations = new ArrayList<>(Collections.singletonList(migration(2, String.class)));

        new CacheMaintainer(storage, migrations, null).execute().test().assertNoErrors().assertComplete();
        assertFalse(storage.entries.containsKey("name"));
        assertTrue(storage.entries.containsKey("count"));
        assertEquals(2, (int) storage.retrieve(CacheVersionBase.KEY_CACHE_VERSION, Integer.class, false, null));

        // Run again with no newer migration: nothing more is evicted and the version stays.
        new CacheMaintainer(storage, migrations, null).execute().test().assertNoErrors().assertComplete();
        assertTrue(storage.entries.containsKey("count"));
        assertEquals(2, (int) storage.retrieve(CacheVersionBase.KEY_CACHE_VERSION, Integer.class, false, null));
    }
}
