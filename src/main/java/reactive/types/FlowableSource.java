package reactive.types;

/**
 * A type that can provide itself as a {@link reactive.Flowable}.
 */
public interface FlowableSource<T> {

    /**
     * Returns this value as a Flowable.
     */
    io.reactivex.rxjava3.core.Flowable<T> asFlowable();

}
