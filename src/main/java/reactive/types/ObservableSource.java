package reactive.types;

import reactive.Observable;

/**
 * A type whose source() provides an Observable.
 */
public interface ObservableSource<T> {

    Observable<T> source();

}
