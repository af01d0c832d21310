package app.cache;

import app.cachestore.CacheStorage;

import io.rx_cache.p_2;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observable;

public final class VersionWriter extends CacheVersionBase {

    public List<p_2> providers;

    @Inject
    public VersionWriter(CacheStorage storage) {
        super(storage);
    }

    public Observable<Void> writeLatestVersion() {
        if (providers == null || providers.isEmpty()) {
            return Observable.just(null);
        }

        p_2 latest = providers.get(providers.size() - 1);
        storage.save(KEY_CACHE_VERSION, latest.b(), false, null);

        return Observable.just(null);
    }

    public VersionWriter setProviders(List<p_2> providers) {
        this.providers = providers;
        return this;
    }
}
