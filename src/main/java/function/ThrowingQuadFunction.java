/*
 * Four-argument function returning R that may throw any Exception, annotated non-null throughout.
 */
package function;

import androidx.annotation.NonNull;

public interface ThrowingQuadFunction<T1, T2, T3, T4, R> {
	public abstract @NonNull R apply(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3, @NonNull T4 t4) throws Exception;
}
