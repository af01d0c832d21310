package reactive.types;

import androidx.annotation.Nullable;

/**
 * A SimpleQueue whose poll() throws no checked exception.
 */
public interface FuseablePoller<T> extends SimpleQueue<T> {
    /**
     * Narrows SimpleQueue.poll to throw no checked exception; it may still return null.
     */
    @Override
    @Nullable
    T poll();
}
