package app.clean;

/**
 * LogFactory's default Cleaner.
 */
public class DefaultCleaner implements Cleaner {
}
