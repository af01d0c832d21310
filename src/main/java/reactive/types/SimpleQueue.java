/*
 * Minimal queue of non-null values with single and paired offer, a throwing nullable poll, isEmpty
 * and clear.
 */
package reactive.types;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SimpleQueue<T> {
    boolean offer(@NonNull T value);

    boolean offer(@NonNull T v1, @NonNull T v2);

    @Nullable
    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
