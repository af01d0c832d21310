package reactive.types;

import reactive.Single;

/**
 * A type that can provide itself as a Single.
 */
public interface SingleSource<T> {

    Single<T> asSingle();

}
