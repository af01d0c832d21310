/*
 * Lets an object provide a reactive.Value through source().
 */
package reactive.types;

import reactive.Value;

public interface ValueSource<T> {

    Value<T> source();
}
