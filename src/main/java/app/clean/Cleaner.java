package app.clean;

/**
 * The log set-up's Cleaner part, made by LogFactory. Nothing reads a member of it yet.
 */
public interface Cleaner {
}
