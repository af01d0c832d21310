/*
 * Lets an object expose itself as an RxJava 3 Completable.
 */
package reactive.types;

public interface CompletableSource {

    io.reactivex.rxjava3.core.Completable source();

}
