package reactive.types;

/**
 * A type whose source() provides a Completable.
 */
public interface CompletableSource {

    reactive.Completable source();

}
