package reactive.types;

/**
 * A subscriber that can report whether it consumed an item.
 *
 * @param <T> the value type
 */
public interface ConditionalSubscriber<T> extends org.reactivestreams.Subscriber<T> {

    /**
     * Try consuming an item and return true if successful.
     * @param t the item
     * @return true if successful in consuming the item
     */
    boolean tryOnNext(T t);
}
