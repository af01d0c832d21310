package reactive.types;

import reactive.Maybe;

/**
 * A type that can provide itself as a Maybe.
 */
public interface MaybeSource<T> {

    Maybe<T> asMaybe();

}
