/*
 * Joins a Reactive Streams Subscription and a fusion-capable queue in one type.
 */
package reactive.types;

import org.reactivestreams.Subscription;

public interface QueueSubscription<T> extends QueueFuseable<T>, Subscription {

}
