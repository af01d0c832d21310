/*
 * Lets an object provide a Reactive Streams Publisher through source().
 */
package reactive.types;

import org.reactivestreams.Publisher;

public interface PublisherSource<T> {

    Publisher<T> source();

}
