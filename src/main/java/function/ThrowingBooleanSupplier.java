package function;

/**
 * A boolean supplier which may throw exceptions.
 */
public interface ThrowingBooleanSupplier {

	/**
	 * Returns the result of the supplier anything which may throw an
	 * exception.
	 *
	 * @return Returns a <code>boolean</code> value
	 */
	public abstract boolean getAsBoolean() throws Exception;
}
