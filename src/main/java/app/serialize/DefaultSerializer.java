package app.serialize;

/**
 * LogFactory's default Serializer.
 */
public class DefaultSerializer implements Serializer {
}
