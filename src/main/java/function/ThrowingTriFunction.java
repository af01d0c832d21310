/*
 * Three-argument function returning R that may throw any Exception, annotated non-null throughout.
 */
package function;

import androidx.annotation.NonNull;

public interface ThrowingTriFunction<T1, T2, T3, R> {
	public abstract @NonNull R apply(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3) throws Exception;
}
