package app.serialize;

/**
 * The log set-up's Serializer part, made by LogFactory. Nothing reads a member of it yet.
 */
public interface Serializer {
}
