package function;

import androidx.annotation.NonNull;

/**
 * Represents a condition to be tested.
 * The {@link #test(Object)} method should be implemented,
 * to check a condition, passing in a value to be tested. If the condition matches, the implementation
 * should return <code>true</code>. If the condition does not match, the implementation should
 * return <code>false</code>.
 *
 * @param <T> Type of the parameter to be tested
 */
public interface ThrowingPredicate<T> {

	/**
	 * Implemented to check a condition with the parameter
	 * passed in (<code>T</code>). If the condition matches, the implementation
	 * should return <code>true</code>. If the condition does not match, the implementation should
	 * return <code>false</code>.
	 *
	 * @param val to be tested against the condition
	 * @return <code>true</code> if the value satisfies the tested condition.
	 * @throws Exception
	 */
	public abstract boolean test(@NonNull T val) throws Exception;
}
