package app.cache;

import io.rx_cache.p_2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observable;

public final class ClassFinder {
    public List<p_2> providers;

    @Inject
    public ClassFinder() {
    }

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

        for (p_2 provider : providers) {
            for (Class clazz : provider.a()) {
                if (!containsClass(classes, clazz)) {
                    classes.add(clazz);
                }
            }
        }
        return Observable.just(classes);
    }

    public ClassFinder setProviders(List<p_2> providers) {
        this.providers = providers;
        return this;
    }
}
