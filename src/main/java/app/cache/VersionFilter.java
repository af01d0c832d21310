/*
 * Selects the migrations whose version is above a given minimum and returns them in ascending
 * version order. configure must be called first. It stores the caller's list itself, which
 * getNewerProviders then sorts in place.
 */
package app.cache;

import io.rx_cache.Migration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observable;

public final class VersionFilter {
    public List<Migration> providers;
    public int minVersion;

    @Inject
    public VersionFilter() {
    }

    public Observable<List<Migration>> getNewerProviders() {
        // A null or empty list yields a new empty list, and no sort takes place.
        if (providers == null || providers.isEmpty()) {
            return Observable.just(new ArrayList<>());
        }

        // Subtracting versions gives ascending order. The caller's list object is reordered too,
        // and VersionWriter later reads its last element as the latest version.
        Collections.sort(providers, new Comparator<Migration>() {
            @Override
            public int compare(Migration o1, Migration o2) {
                /* Ascending */
                return o1.version() - o2.version();
            }
        });

        List<Migration> newProviders = new ArrayList<>();
        for (Migration provider : providers) {
            // The test is strictly greater than. With minVersion 2 and versions 1, 2 and 3, only 3
            // is kept, so the migration already recorded is not run again.
            if (minVersion < provider.version()) {
                newProviders.add(provider);
            }
        }

        return Observable.just(newProviders);
    }

    public VersionFilter configure(int minVersion, List<Migration> providers) {
        this.minVersion = minVersion;
        this.providers = providers;
        return this;
    }
}
