/*
 * Task with no input or result whose run may throw any Exception.
 */
package function;

public interface ThrowingRunnable {
	abstract void run() throws Exception;
}
