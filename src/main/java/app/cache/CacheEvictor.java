/*
 * Deletes every stored cache record whose data class name matches one entry in a configured class
 * list. A caller must call setClasses before evictMatching, because evictMatching and isInClasses
 * read the classes field directly; CacheMaintainer does this inside its migration chain. Classes
 * are matched by fully qualified name through Class.getName. evictMatching emits true once its
 * scan finishes, whether or not anything was removed.
 */
package app.cache;

import app.cachestore.CacheRecord;
import app.cachestore.CacheStorage;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observable;

/* Removes the cache memory based on classes.  */
public final class CacheEvictor {

    public final CacheStorage storage;

    public final String namespace;

    /**
     * Set only through setClasses; both isInClasses and evictMatching iterate it.
     */
    public List<Class> classes;

    @Inject
    public CacheEvictor(CacheStorage storage, String namespace) {
        this.storage = storage;
        this.namespace = namespace;
    }

    public final boolean isInClasses(CacheRecord entry) {
        String className = entry.getDataClassName();

        // A linear scan; the first class whose name equals the record's data class name ends the
        // search with true.
        for (Class clazz : classes) {
            if (clazz.getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public Observable<Boolean> evictMatching() {
        // An empty class list returns at once and skips reading every key in storage.
        if (classes.isEmpty()) {
            return Observable.just(true);
        }

        // Each key is looked up first with the boolean flag false and, if that finds nothing,
        // again with true, so a record stored under either setting is checked.
        for (String key : storage.allKeys()) {
            CacheRecord entry = storage.retrieveRecord(key, false, namespace);
            if (entry == null) {
                entry = storage.retrieveRecord(key, true, namespace);
            }

            if (isInClasses(entry)) {
                storage.evict(key);
            }
        }

        return Observable.just(true);
    }

    public CacheEvictor setClasses(List<Class> classes) {
        this.classes = classes;
        return this;
    }
}
