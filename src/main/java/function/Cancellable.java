package function;

/**
 * Represents a cancelable operation, which may be cancelled with
 * {@link #cancel()}.
 */
public interface Cancellable {
	/**
	 * Cancels the operation.
	 *
	 * @throws Exception
	 */
	public abstract void cancel() throws Exception;
}
