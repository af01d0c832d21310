/*
 * Collects the distinct classes that a list of migrations marks for eviction. setProviders must be
 * called before collectClasses, which reads the stored list directly.
 */
package app.cache;

import io.rx_cache.Migration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observable;

public final class ClassFinder {
    public List<Migration> providers;

    @Inject
    public ClassFinder() {
    }

    /**
     * Compares classes by fully qualified name, so two Class objects with the same name count as
     * one even when they come from different class loaders.
     */
    public final boolean containsClass(List<Class> classes, Class clazz) {
        for (Class collectedClass : classes) {
            if (collectedClass.getName().equals(clazz.getName())) {
                return true;
            }
        }
        return false;
    }

    public Observable<List<Class>> collectClasses() {
        List<Class> classes = new ArrayList<>();

        // Output order follows the migration list, then each migration's evictClasses order, and
        // the first occurrence of a name wins. Example: [A, B] followed by [B, C] gives [A, B, C].
        for (Migration provider : providers) {
            for (Class clazz : provider.evictClasses()) {
                if (!containsClass(classes, clazz)) {
                    classes.add(clazz);
                }
            }
        }
        return Observable.just(classes);
    }

    public ClassFinder setProviders(List<Migration> providers) {
        this.providers = providers;
        return this;
    }
}
