package function;

import androidx.annotation.NonNull;

/**
 * An int function which may throw exceptions.
 *
 * @param <T> output generic type
 */
public interface ThrowingIntFunction<T> {

	/**
	 * Will perform an operation with the given input that can throw an
	 * exception.
	 *
	 * @param t the input
	 * @return the output from applying the generic function
	 */
	public abstract @NonNull T apply(int t) throws Exception;

}
