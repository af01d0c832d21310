package app.log4;

/**
 * Declares nothing beyond formatter.Formatter and only names a subtype of it.
 */
public interface Formatter2<T> extends formatter.Formatter<T> {
}
