/*
 * Single-argument action with no result that may throw any Exception.
 */
package function;

public interface ThrowingConsumer<T> {
	public abstract void accept(T t) throws Exception;
}
