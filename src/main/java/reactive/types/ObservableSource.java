/*
 * Lets an object provide an RxJava 3 Observable through source().
 */
package reactive.types;

import io.reactivex.rxjava3.core.Observable;

public interface ObservableSource<T> {

    Observable<T> source();

}
