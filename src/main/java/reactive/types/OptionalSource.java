/*
 * Lets an object provide its value as a java.util.Optional.
 */
package reactive.types;

import java.util.Optional;

public interface OptionalSource<T> {

    Optional<T> source();

}
