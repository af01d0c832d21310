package app.cache;

import io.rx_cache.p_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observable;

public final class VersionFilter {
    public List<p_2> providers;
    public int minVersion;

    @Inject
    public VersionFilter() {
    }

    public Observable<List<p_2>> getNewerProviders() {
        if (providers == null || providers.isEmpty()) {
            return Observable.just(new ArrayList<>());
        }

        Collections.sort(providers, new Comparator<p_2>() {
            @Override
            public int compare(p_2 o1, p_2 o2) {
                /* Ascending */
                return o1.b() - o2.b();
            }
        });

        List<p_2> newProviders = new ArrayList<>();
        for (p_2 provider : providers) {
            if (minVersion < provider.b()) {
                newProviders.add(provider);
            }
        }

        return Observable.just(newProviders);
    }

    public VersionFilter configure(int minVersion, List<p_2> providers) {
        this.minVersion = minVersion;
        this.providers = providers;
        return this;
    }
}
