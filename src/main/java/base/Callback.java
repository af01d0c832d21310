package base;

/**
 * Turns a value of type T into the text a log line shows.
 */
public interface Callback<T> {
    String format(T data);
}
