package app.parse;

/**
 * The log set-up's Parser part, made by LogFactory. Nothing reads a member of it yet.
 */
public interface Parser {
}
