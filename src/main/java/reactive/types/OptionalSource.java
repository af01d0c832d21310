package reactive.types;

import reactive.Optional;

/**
 * A type whose source() provides an Optional.
 */
public interface OptionalSource<T> {

    Optional<T> source();

}
