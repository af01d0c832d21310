/*
 * Generic supplier whose get returns a T and declares no checked exceptions.
 */
package annotations2;

public interface Provider2<T> {
	T get();
}
