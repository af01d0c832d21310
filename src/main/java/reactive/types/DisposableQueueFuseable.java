package reactive.types;

import io.reactivex.disposables.Disposable;

/**
 * Combines QueueFuseable with Disposable.
 * @param <T> the value type
 */
public interface DisposableQueueFuseable<T> extends QueueFuseable<T>, Disposable {

}
