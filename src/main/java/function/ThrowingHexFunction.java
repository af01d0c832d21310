/*
 * Six-argument function producing R whose apply may throw any Exception; its arguments and result
 * are annotated non-null.
 */
package function;

import androidx.annotation.NonNull;

public interface ThrowingHexFunction<T1, T2, T3, T4, T5, T6, R> {
	public abstract @NonNull R apply(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3, @NonNull T4 t4, @NonNull T5 t5, @NonNull T6 t6) throws Exception;
}
