/*
 * Lets an object provide an RxJava 3 Single through asSingle().
 */
package reactive.types;

import io.reactivex.rxjava3.core.Single;

public interface SingleSource<T> {

    Single<T> asSingle();

}
