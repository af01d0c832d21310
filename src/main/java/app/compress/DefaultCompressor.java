package app.compress;

/**
 * LogFactory's default Compressor2.
 */
public class DefaultCompressor implements Compressor2 {
}
