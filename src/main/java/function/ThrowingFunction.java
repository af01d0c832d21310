/*
 * One-argument function whose apply may throw any Exception; only its input is annotated non-null.
 */
package function;

import androidx.annotation.NonNull;

public interface ThrowingFunction<T, R> {
	public abstract R apply(@NonNull T t) throws Exception;
}
