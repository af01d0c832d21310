/*
 * Two-argument function returning R; it may throw any Exception, and its arguments and result are
 * annotated non-null.
 */
package function;

import androidx.annotation.NonNull;

public interface ThrowingBiFunction<T1, T2, R> {
	public abstract @NonNull R apply(@NonNull T1 t1, @NonNull T2 t2) throws Exception;
}
