/*
 * Lets an object provide an RxJava 3 Maybe through asMaybe().
 */
package reactive.types;

import io.reactivex.rxjava3.core.Maybe;

public interface MaybeSource<T> {

    Maybe<T> asMaybe();

}
