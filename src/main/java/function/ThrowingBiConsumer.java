/*
 * Two-argument action with no result whose accept may throw any Exception.
 */
package function;

public interface ThrowingBiConsumer<T1, T2> {
	public abstract void accept(T1 t1, T2 t2) throws Exception;
}
