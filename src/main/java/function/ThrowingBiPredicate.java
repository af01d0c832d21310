package function;

import androidx.annotation.NonNull;

/**
 * Represents a condition to be tested which takes two parameters <code>(T1, T2)</code>.
 * The {@link #test(Object, Object)} method should be implemented,
 * to check a condition, passing in two values to be tested. If the condition matches, the implementation
 * should return <code>true</code>. If the condition does not match, the implementation should
 * return <code>false</code>.
 *
 * @param <T1> Type of the parameter to be tested
 * @param <T2> Type of the second parameter to be tested
 */
public interface ThrowingBiPredicate<T1, T2> {
	/**
	 * Implemented to check a condition with the two parameters
	 * passed in <code>(T1, T2)</code>. If the condition matches, the implementation
	 * should return <code>true</code>. If the condition does not match, the implementation should
	 * return <code>false</code>.
	 *
	 * @param val1 to be tested against the condition
	 * @param val2 to be tested against the condition
	 * @return <code>true</code> if the respective values satisfy the tested condition.
	 * @throws Exception
	 */
	public abstract boolean test(@NonNull T1 val1, @NonNull T2 val2) throws Exception;
}
