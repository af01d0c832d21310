package function;

/**
 * Represents an operation that accepts a single long-valued argument and
 * returns no result. This is the primitive type specialization of
 * {@link ThrowingConsumer} for {@code long}.
 *
 * @see ThrowingConsumer
 */
public interface ThrowingLongConsumer {

	/**
	 * Performs this operation on the given argument.
	 *
	 * @param value the input argument
	 * @throws Exception
	 */
	public abstract void accept(long value) throws Exception;
}
