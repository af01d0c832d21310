/*
 * Runs a cache migration in four steps. It reads the stored cache version, keeps the migrations
 * newer than it, gathers the classes those migrations mark for eviction, deletes cached records of
 * those classes, and then stores the newest migration version. Each step is chained with flatMap,
 * so a step starts only after the previous one emits, and the version is written only after
 * eviction has run. The helper objects are built once per maintainer and reconfigured by setter
 * calls on every run, so repeated execute calls on one instance reuse and overwrite that shared
 * state.
 */
package app.cache;

import app.cachestore.CacheStorage;

import io.rx_cache.Migration;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/* Removes old cache memory. When the storage version is increased, it will evict the corresponding cache. */
public final class CacheMaintainer {

    public final CacheVersionReader versionStore;

    public final VersionFilter versionFilter;

    public final List<Migration> providers;
    public final VersionWriter versionWriter;
    public final CacheEvictor evictor;

    /**
     * Created inline rather than injected; its migration list is replaced on each execute run.
     */
    public final ClassFinder classFinder = new ClassFinder();

    @Inject
    public CacheMaintainer(CacheStorage storage, List<Migration> providers, String namespace) {
        versionStore = new CacheVersionReader(storage);
        versionFilter = new VersionFilter();
        this.providers = providers;
        versionWriter = new VersionWriter(storage);
        evictor = new CacheEvictor(storage, namespace);
    }

    public Observable<Boolean> execute() {
        // Example: stored version 2 with migrations at versions 1, 3 and 4. The filter keeps 3 and
        // 4, their evict classes are removed from storage, and 4 is written as the new version.
        return versionStore.getVersion().flatMap(new Function<Integer, Observable<? extends List<Migration>>>() {
            @Override
            public Observable<? extends List<Migration>> apply(Integer version) {
                return versionFilter
                        .configure(version, providers)
                        .getNewerProviders();
            }
        }).flatMap(new Function<List<Migration>, Observable<List<Class>>>() {
            @Override
            public Observable<List<Class>> apply(List<Migration> providers) {
                return classFinder.setProviders(providers).collectClasses();
            }
        }).flatMap(new Function<List<Class>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(List<Class> classes) {
                return evictor.setClasses(classes).evictMatching();
            }
        }).flatMap(new Function<Object, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(Object o) {
                return versionWriter.setProviders(providers).writeLatestVersion();
            }
        });
    }
}
