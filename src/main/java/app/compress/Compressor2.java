package app.compress;

/**
 * The log set-up's Compressor2 part, made by LogFactory. Nothing reads a member of it yet.
 */
public interface Compressor2 {
}
