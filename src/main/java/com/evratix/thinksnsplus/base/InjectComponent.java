package com.evratix.thinksnsplus.base;

/**
 * A component that fills the @Inject members of one kind of object.
 */
public interface InjectComponent<T> {
    void inject(T t);
}
